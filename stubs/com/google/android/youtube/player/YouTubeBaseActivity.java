/*
 * Stand-in for the YouTube player library's base activity (the player is a renderer that can't be
 * had here).
 */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty here, while the library's base activity manages its player views' lifecycle.
 */
public class YouTubeBaseActivity extends Activity {
}
