/*
 * Stand-in for the YouTube player view (a renderer): initialize hands the listener, on the main
 * thread's next turn, a stand-in player that records the video cued and its fullscreen state.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public static class Player implements YouTubePlayer {
        public String cuedVideo;
        public boolean fullscreen;
        private OnFullscreenListener fullscreenListener;

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void cueVideo(String videoId) {
            cuedVideo = videoId;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }
    }

    private Player player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // The developerKey is ignored and initialization always succeeds, never calling
        // onInitializationFailure; the library's view connects to the YouTube app's service and
        // can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            player = new Player();
            listener.onInitializationSuccess(this, player, false);
        });
    }

    public Player getPlayer() {
        return player;
    }
}
