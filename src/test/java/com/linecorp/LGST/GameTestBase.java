/*
 * Gives each test a freshly launched MainNativeActivity and exposes what tests read: the
 * controller, the activity, the sdk object the launch created, the growthy manager and the splash
 * intent started during launch. The billing bind is answered before launch, and growthy's recorded
 * events are emptied first. The crash handler that launch installs is removed after each test.
 * Static helpers run the main looper, poll for conditions set on other threads, and build accounts
 * whose tokens and picture url come from the mid.
 */
package com.linecorp.LGST;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.android.vending.billing.StoreBillingService;
import com.linecorp.common.android.growthy.GrowthyManager;
import com.linecorp.lgcore.api.LGCoreAPI;
import com.linecorp.lgcore.api.LGCoreAPIFactory;
import com.linecorp.lgcore.model.LGLoginData;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import jp.line.android.sdk.model.Profile;

/**
 * Launches MainNativeActivity as Android does, with the store's billing service stand-in answering
 * the bind, as the installed store would.
 */
public abstract class GameTestBase {
    protected final StoreBillingService store = new StoreBillingService();
    protected Application app;
    protected ActivityController<MainNativeActivity> controller;
    protected MainNativeActivity activity;
    protected LGCoreAPI sdk;
    protected GrowthyManager growthy;
    protected Intent splash;

    @Before
    public void launchGame() {
        app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        growthy = GrowthyManager.getInstance(app);
        // Clearing here keeps events recorded before this test out of its assertions.
        growthy.sequentialEvents.clear();
        growthy.customEvents.clear();
        growthy.sent.clear();

        Intent launch = new Intent(Intent.ACTION_MAIN).setData(Uri.parse("LGUT://?from=test"));
        // setup() runs create, start, post-create, resume and visible, so everything onCreate and
        // onResume set going is done before the fields below are read.
        controller = Robolectric.buildActivity(MainNativeActivity.class, launch).setup();
        activity = controller.get();
        sdk = LGCoreAPIFactory.lastCreated();
        // The splash intent is taken off the started list here, so a later nextStarted() in a test
        // sees only what that test started.
        splash = nextStarted();
    }

    @After
    public void dropCrashHandler() {
        // Launch installs a default handler; removing it keeps any later exception outside the
        // game from reaching the restart logic.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, then asserts once more, so
        // a timeout fails with the condition still false.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static LGLoginData account(String mid, String displayName) {
        return new LGLoginData(new Profile(mid, displayName, "http://127.0.0.1/" + mid + ".png"), 1,
                "access-" + mid, "verify-" + mid,
                new LGLoginData.ServerAddress("http://127.0.0.1:19001", "http://127.0.0.1:19002"));
    }

    void signIn(String mid, String displayName) {
        sdk.account = account(mid, displayName);
        MainNativeActivity.jniPlaySignIn("");
        idle();
    }

    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
