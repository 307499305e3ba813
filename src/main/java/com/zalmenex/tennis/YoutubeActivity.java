/*
 * Plays one YouTube video chosen by the url extra, falling back to a fixed id when the extra is
 * missing. onCreate sets the layout and starts player initialization with DEVELOPER_KEY. The
 * success callback keeps the player, registers for fullscreen events and cues the video. Tapping
 * the background layout then switches the player to fullscreen.
 */
package com.zalmenex.tennis;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.linecorp.LGST.R;

public class YoutubeActivity extends YouTubeFailureRecoveryActivity implements View.OnClickListener, YouTubePlayer.OnFullscreenListener {

  private RelativeLayout baseLayout;
  private YouTubePlayerView playerView;
  private YouTubePlayer player;
  private boolean fullscreen;
  private String playUrl;

  /**
   * Sensor portrait, which allows either upright direction, is chosen on Gingerbread and later;
   * earlier releases get fixed portrait.
   */
  private static final int PORTRAIT_ORIENTATION = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
      ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
      : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getIntent().getExtras();
    // The extra holds a video id that is passed straight to cueVideo, not a full link.
    String url = bundle != null ? bundle.getString("url") : null;
    if (url != null) {
      playUrl = url;
    } else {
      playUrl = "INYaAt2TJ8I";
    }

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.fullscreen);

    baseLayout = (RelativeLayout) findViewById(R.id.layout);
    baseLayout.setOnClickListener(this);
    playerView = (YouTubePlayerView) findViewById(R.id.player);
    playerView.initialize(DEVELOPER_KEY, this);
  }

  @Override
  public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
    this.player = player;
    player.setOnFullscreenListener(this);
    // If the player restored its own state, cueing again would reset the video, so the id is cued
    // only on a fresh start; cueing loads without autoplay.
    if (!wasRestored) {
      player.cueVideo(playUrl);
    }
  }

  @Override
  protected YouTubePlayer.Provider getYouTubePlayerProvider() {
    return playerView;
  }

  @Override
  public void onClick(View v) {
    // Taps that arrive before initialization finishes are ignored, because player is still null.
    if (player != null) {
      player.setFullscreen(true);
    }
  }

  @Override
  public void onFullscreen(boolean isFullscreen) {}

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    finish();
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

}
