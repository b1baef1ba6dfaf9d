/*
 * Inflates an item_wallpaper cell per URL, loads the URL into it through Picasso, and gives it a
 * click listener. The listener first calls SecongPage.showInterstitial, then starts
 * WallpaerPagerActivity with the tapped position under "pos" and the whole URL list under "list".
 * The context must be a SecongPage, because the click casts it.
 */
package com.Telsalor.dinosaur;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** SecongPage's grid: one image cell per wallpaper URL; a tap opens the pager at that URL. */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<String> imageList;

    public RecyclerViewAdapter(Context context, ArrayList<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Picasso.with(context).load(imageList.get(position)).into(holder.imgWallpaper);
        // Each bind replaces the previous listener, so a recycled cell never opens its former
        // position.
        holder.imgWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SecongPage) context).showInterstitial();
                Intent intent = new Intent(context, WallpaerPagerActivity.class);
                // The position is read at tap time rather than taken from the bind-time argument.
                // It is -1 (NO_POSITION) while the holder is not bound to an item.
                intent.putExtra("pos", holder.getAdapterPosition());
                // The full list travels in the intent so the pager can page through every
                // wallpaper, starting at pos.
                intent.putStringArrayListExtra("list", imageList);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgWallpaper;

        ViewHolder(View itemView) {
            super(itemView);
            // The image view is looked up once per holder and reused on every later bind.
            imgWallpaper = itemView.findViewById(R.id.imgWallpaper);
        }
    }
}
