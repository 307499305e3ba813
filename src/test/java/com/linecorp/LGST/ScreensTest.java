/*
 * Covers the screens the engine opens: the web view screen UIViewActivity and the video screen
 * YoutubeActivity. Each test takes the intent the engine call starts with nextStarted(), or builds
 * one by hand, runs it through a real build of the screen, and reads the shadowed WebView or the
 * player inside YouTubePlayerView. Failure handling in the video screen goes through the toast and
 * recovery dialog of YouTubeFailureRecoveryActivity.
 */
package com.linecorp.LGST;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;
import com.zalmenex.tennis.UIViewActivity;
import com.zalmenex.tennis.YoutubeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends GameTestBase {

    @Test
    public void webViewOpensTheUrlInsideOrOutside() {
        // With openExternal false the engine starts UIViewActivity in the app; that intent is then
        // built into the screen to see the url loaded with JavaScript on.
        MainNativeActivity.jniShowWebView("{\"url\":\"http://127.0.0.1:18083/news\",\"openExternal\":false}");
        Intent inside = nextStarted();
        assertEquals(UIViewActivity.class.getName(), inside.getComponent().getClassName());
        UIViewActivity page = Robolectric.buildActivity(UIViewActivity.class, inside).setup().get();
        WebView web = page.findViewById(R.id.webView1);
        assertEquals("http://127.0.0.1:18083/news", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // openExternal true hands the url to whatever handles ACTION_VIEW instead.
        MainNativeActivity.jniShowWebView("{\"url\":\"http://127.0.0.1:18083/help\",\"openExternal\":true}");
        Intent outside = nextStarted();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://127.0.0.1:18083/help", outside.getDataString());
    }

    @Test
    public void webViewShowsContentStepsBackThenCloses() {
        Intent content = new Intent(app, UIViewActivity.class)
                .putExtra(UIViewActivity.INTENT_CONTENT, "<p>Tournament</p>")
                .putExtra(UIViewActivity.INTENT_URL, "http://127.0.0.1:18083/news");
        UIViewActivity page = Robolectric.buildActivity(UIViewActivity.class, content).setup().get();
        WebView web = page.findViewById(R.id.webView1);
        // When both extras are given, content wins: the html is loaded as data and no url is
        // loaded.
        assertEquals("<p>Tournament</p>", shadowOf(web).getLastLoadData().data);
        assertNull(shadowOf(web).getLastLoadedUrl());

        // With history to go back to, back steps the page back once and keeps the activity open;
        // only button1 closes it.
        shadowOf(web).setCanGoBack(true);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());

        page.findViewById(R.id.button1).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void webViewWithoutExtrasLoadsNothingAndKeepsItsPageOnRecreation() {
        // Without extras nothing is loaded, neither a url nor data.
        WebView empty = Robolectric.buildActivity(UIViewActivity.class).setup().get().findViewById(R.id.webView1);
        assertNull(shadowOf(empty).getLastLoadedUrl());
        assertNull(shadowOf(empty).getLastLoadData());

        Intent url = new Intent(app, UIViewActivity.class).putExtra(UIViewActivity.INTENT_URL, "http://127.0.0.1:18083/a");
        ActivityController<UIViewActivity> page = Robolectric.buildActivity(UIViewActivity.class, url).setup();
        shadowOf((WebView) page.get().findViewById(R.id.webView1)).pushEntryToHistory("http://127.0.0.1:18083/a");
        // After recreation the current history entry must still be the page that was open.
        page.recreate();
        WebView restored = page.get().findViewById(R.id.webView1);
        assertEquals("http://127.0.0.1:18083/a", restored.copyBackForwardList().getCurrentItem().getUrl());
    }

    @Test
    public void videoCuesTheEnginesIdAndTapGoesFullscreen() {
        MainNativeActivity.jniPlayYoutube("vid42");
        Intent play = nextStarted();
        // A screen that is created but never started can still be left with back.
        YoutubeActivity pending = Robolectric.buildActivity(YoutubeActivity.class, play).create().get();
        pending.onBackPressed();
        assertTrue(pending.isFinishing());

        YoutubeActivity video = Robolectric.buildActivity(YoutubeActivity.class, play).create().get();

        // idle() lets the player initialize and cue the id passed through jniPlayYoutube.
        idle();
        YouTubePlayerView.Player player = ((YouTubePlayerView) video.findViewById(R.id.player)).getPlayer();
        assertEquals("vid42", player.cuedVideo);
        // A tap on the layout asks the player for fullscreen.
        video.findViewById(R.id.layout).performClick();
        assertTrue(player.fullscreen);
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    @Test
    public void videoDefaultsItsIdAndRecoversFromAFailure() {
        // Without an intent extra the screen cues its own default id.
        YoutubeActivity video = Robolectric.buildActivity(YoutubeActivity.class).setup().get();
        idle();
        YouTubePlayerView view = video.findViewById(R.id.player);
        assertEquals("INYaAt2TJ8I", view.getPlayer().cuedVideo);

        // A reason the user cannot recover from shows a toast containing the reason's name.
        video.onInitializationFailure(view, YouTubeInitializationResult.INTERNAL_ERROR);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("INTERNAL_ERROR"));

        YouTubePlayerView.Player failed = view.getPlayer();
        // SERVICE_MISSING is recoverable, so a dialog appears and its positive button starts the
        // recovery screen for a result. Returning a result makes the activity initialize again,
        // giving a new player that cues the same default id.
        video.onInitializationFailure(view, YouTubeInitializationResult.SERVICE_MISSING);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult update = shadowOf(video).getNextStartedActivityForResult();
        shadowOf(video).receiveResult(update.intent, Activity.RESULT_OK, null);
        idle();
        assertNotSame(failed, view.getPlayer());
        assertEquals("INYaAt2TJ8I", view.getPlayer().cuedVideo);
    }
}
