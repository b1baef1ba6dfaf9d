/*
 * Base for interstitial ad helpers that hold one caller action and run it at a point set by the
 * subclass's getState value: at once, after the ad shows, on dismissal, or on dismissal or
 * failure. Subclasses report load and display state and call onDismissed or onFailed, and those
 * two callbacks always end with InterstitialFlow.finish. A nested receiver keeps the audio item
 * reported as paused, but only while one is awaited.
 */
package com.Telsalor.dinosaur;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    /**
     * Cleared right after it runs, so each stored action runs at most once even when several paths
     * reach runPendingAction; a new showWithCallback call replaces any action still pending.
     */
    private Runnable pendingAction;
    boolean playbackEnabled = true;

    static android.support.v4.content.c broadcastManager;

    // Audio specific broadcast fields
    static Context appContext;
    static InterstitialHelperBase.AudioServiceReceiver audioServiceReceiver;
    static AudioItem pausedAudioItem;
    static boolean awaitingPausedItem;

    // Audio specific broadcast receiver
    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                String pbState = intent.getStringExtra("");
                switch (AudioPlaybackEvents.PlaybackState.valueOf(pbState)) {
                    case Paused:
                        // Remember the paused item only when one was requested
                        if (awaitingPausedItem) {
                            pausedAudioItem = intent.getParcelableExtra("");
                            awaitingPausedItem = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    protected abstract int getState();
    protected abstract void reset();
    protected abstract boolean tryShow(Activity activity);
    protected abstract boolean isLoaded();
    protected abstract boolean isAvailable();
    protected abstract boolean isShown();

    public String getDeveloperNote() {
        return "developer_forgot_about_this_one";
    }

    public final boolean showWithCallback(final Runnable runnable) {
        pendingAction = runnable;
        if (getState() == AdState.CONTINUE_IMMEDIATELY) {
            runPendingAction();
            InterstitialFlow.finish();
        }
        // When the ad is not shown, or the state is CONTINUE_AFTER_SHOW, the action runs now; if
        // it already ran under CONTINUE_IMMEDIATELY, this second call finds it cleared and does
        // nothing.
        final boolean shown = isShown();
        if (shown && getState() != AdState.CONTINUE_AFTER_SHOW) {
            return shown;
        }
        runPendingAction();
        InterstitialFlow.finish();
        return shown;
    }

    protected final void onDismissed() {
        // Both dismiss states run the action here, while other states leave it pending until
        // another path runs it or a later showWithCallback replaces it.
        if (getState() == AdState.CONTINUE_ON_DISMISS || getState() == AdState.CONTINUE_ON_DISMISS_OR_FAIL) {
            runPendingAction();
        }
        InterstitialFlow.finish();
    }

    protected final void onFailed() {
        if (getState() == AdState.CONTINUE_ON_DISMISS_OR_FAIL) {
            runPendingAction();
        }
        InterstitialFlow.finish();
    }

    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }
}
