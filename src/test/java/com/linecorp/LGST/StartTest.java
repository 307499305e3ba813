/*
 * Checks what launching MainNativeActivity leaves behind and the simple engine queries answered
 * from the host. Launch starts the splash screen, stores the launch uri, copies a config file to
 * external storage and takes its phase. It also creates the sdk, binds billing, opens a Tune
 * session and installs MyExceptionHandler. Other tests cover device info, storage, server
 * addresses by phase, orientation, the market link, lifecycle forwarding and the crash restart.
 */
package com.linecorp.LGST;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.linecorp.common.android.scc.impl.SCCLaunchUriManager;
import com.tune.Tune;
import com.zalmenex.tennis.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTestBase {

    @Test
    public void appStartRunsThroughOnCreate() throws Exception {
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(Uri.parse("LGUT://?from=test"), SCCLaunchUriManager.getLaunchUri());
        // Launch writes the config to linegame/LGConfig.properties on external storage, and the
        // phase found there is what jniGetPhase returns.
        File copy = new File(Environment.getExternalStorageDirectory(), "linegame/LGConfig.properties");
        assertTrue(new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8).contains("phase=ALPHA"));
        assertEquals("ALPHA", MainNativeActivity.jniGetPhase(""));
        assertNotNull(sdk);
        assertTrue(growthy.sequentialEvents.contains("INFLOW_SEQUENTIAL:SDK_INIT_S"));
        // The single bound connection is the billing bind that GameTestBase answers.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertEquals(1, Tune.getInstance().sessions);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof MyExceptionHandler);
    }

    @Test
    public void splashShowsThenClosesItself() {
        ActivityController<SplashActivity> shown = Robolectric.buildActivity(SplashActivity.class, splash).setup();
        assertTrue(((android.view.ViewGroup) shown.get().findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
        assertFalse(shown.get().isFinishing());
        // Advancing the main looper by SPLASH_MILLIS runs the delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shown.get().isFinishing());
    }

    @Test
    public void deviceInfoComesFromTheHost() throws Exception {
        JSONObject info = new JSONObject(MainNativeActivity.jniGetDeviceInfo(""));
        assertEquals("aa", info.getString("country"));
        assertEquals("en", info.getString("language"));
        assertEquals(Build.VERSION.RELEASE, info.getString("os_version"));
        assertEquals("line", info.getString("market"));
        assertEquals("1.0.0", info.getString("version"));
        // Setting the SIM country to KR changes the answer to lowercase "kr", so the SIM value
        // decides the country.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("KR");
        assertEquals("kr", new JSONObject(MainNativeActivity.jniGetDeviceInfo("")).getString("country"));

        assertEquals("en", MainNativeActivity.jniGetLanguageCode(""));
        assertEquals("1.0.0", MainNativeActivity.jniGetVersionName(""));
        assertEquals("line", MainNativeActivity.jniGetTargetPlatform(""));
    }

    @Test
    public void storageIsEnoughUpToWhatIsFree() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The 2^18 available blocks at the shadow's 4096-byte block size make 1 073 741 824 bytes,
        // which is 1024 MB. So a request of 1024 fits and 1025 does not, showing that the argument
        // is in megabytes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 18, 1 << 18);
        assertEquals("1", MainNativeActivity.jniIsStorageAvaliable("1024"));
        assertEquals("0", MainNativeActivity.jniIsStorageAvaliable("1025"));
        // Without mounted storage even a request of 1 is refused.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals("0", MainNativeActivity.jniIsStorageAvaliable("1"));
    }

    @Test
    public void serverAddressesFollowThePhaseUntilSignIn() {
        // Before sign-in the addresses follow the phase: ALPHA gives ports 18083 and 18084,
        // SANDBOX gives 18081 for the game server and REAL gives 18086 for the CDN.
        assertEquals("http://127.0.0.1:18083", MainNativeActivity.jniGetGameServerAddress(""));
        assertEquals("http://127.0.0.1:18084", MainNativeActivity.jniGetCDNAddress(""));
        activity.phase = "SANDBOX";
        assertEquals("http://127.0.0.1:18081", MainNativeActivity.jniGetGameServerAddress(""));
        activity.phase = "REAL";
        assertEquals("http://127.0.0.1:18086", MainNativeActivity.jniGetCDNAddress(""));

        // After sign-in the addresses come from the account's server pair, whatever the phase.
        signIn("mid1", "Alice");
        assertEquals("http://127.0.0.1:19001", MainNativeActivity.jniGetGameServerAddress(""));
        assertEquals("http://127.0.0.1:19002", MainNativeActivity.jniGetCDNAddress(""));
    }

    @Test
    public void orientationLocksAndChanges() {
        // Locking keeps the current orientation: portrait by default, landscape after the
        // qualifiers switch.
        MainNativeActivity.jniLockOrientation("");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        MainNativeActivity.jniLockOrientation("");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // "landscape" and "portrait" map to the sensor variants, and any other value such as "any"
        // gives full sensor.
        MainNativeActivity.jniChangeOrientation("landscape");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        MainNativeActivity.jniChangeOrientation("portrait");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        MainNativeActivity.jniChangeOrientation("any");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
    }

    @Test
    public void marketLinkOpensTheStore() {
        MainNativeActivity.jniOpenMarketLink("");
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=", market.getDataString());
    }

    @Test
    public void lifecycleReachesTheSdkAndGrowthy() {
        signIn("mid1", "Alice");
        assertTrue(growthy.started);

        // Pause pauses the sdk and stops growthy but leaves sccPaused false; only a pause after
        // back sets it.
        controller.pause();
        assertTrue(sdk.paused);
        assertFalse(sdk.sccPaused);
        assertFalse(growthy.started);
        controller.stop();

        controller.restart().resume();
        assertFalse(sdk.paused);
        assertTrue(growthy.started);
        // Resume opens a second Tune session after the one from launch.
        assertEquals(2, Tune.getInstance().sessions);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.pause();
        assertTrue(sdk.sccPaused);
        controller.stop().destroy();
        // Destroy disposes the sdk.
        assertTrue(sdk.disposed);
    }

    @Test
    public void uncaughtExceptionRestartsTheGame() {
        // The installed handler is called directly, so no real crash is needed. The restart must
        // target MainNativeActivity with exactly NEW_TASK and CLEAR_TOP, and the shadow records
        // the process as killed.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        Intent restart = nextStarted();
        assertEquals(MainNativeActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
