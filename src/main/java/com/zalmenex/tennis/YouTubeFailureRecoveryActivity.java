/*
 * Handles a YouTube player that fails to start. A recoverable reason shows the library's error
 * dialog under RECOVERY_DIALOG_REQUEST, and any other reason shows a long toast naming it. When
 * the matching activity result comes back, initialization runs again on the provider that a
 * subclass returns.
 */
package com.zalmenex.tennis;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * A YouTube activity that is the player's OnInitializedListener. A failure is told to the user;
 * where the user can recover from it, the error dialog leads there and the player is initialized
 * again when the user comes back.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

  private static final int RECOVERY_DIALOG_REQUEST = 1;
  static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

  @Override
  public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
    if (errorReason.isUserRecoverableError()) {
      errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
    } else {
      Toast.makeText(this, "The video player could not start: " + errorReason, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The result code is not checked, so even a cancelled recovery screen leads to a second
    // initialize call.
    if (requestCode == RECOVERY_DIALOG_REQUEST) {
      getYouTubePlayerProvider().initialize(DEVELOPER_KEY, this);
    }
  }

  protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
