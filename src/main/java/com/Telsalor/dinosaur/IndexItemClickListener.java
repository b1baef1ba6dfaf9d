package com.Telsalor.dinosaur;

/** Opens the content at a position of an index screen. */
public interface IndexItemClickListener {
    void openContentAt(int index);
}
