/*
 * Drives sign-in, guest detection, login failures, terms, boards and sign-out through
 * MainNativeActivity's static jni methods. It then reads back what the engine getters return and
 * what the sdk object and growthy manager recorded. Each test starts from the game launched in
 * GameTestBase, and work posted to the main looper is run with idle() before results are checked.
 * The login counter sdk.logins shows whether a retry happened.
 */
package com.linecorp.LGST;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.linecorp.air.sdk.Api;
import com.linecorp.lgcore.LGNpush;
import com.linecorp.lgcore.enums.LGCoreStatus;
import com.linecorp.lgcore.model.LGLanBoardModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends GameTestBase {

    @Test
    public void signInGivesTheAccountToTheEngine() throws Exception {
        // Before any sign-in, both getters answer an empty string, not null or a JSON object.
        assertEquals("", MainNativeActivity.jniGetTokenAndProvider(""));
        assertEquals("", MainNativeActivity.jniIsGuestID(""));

        signIn("mid1", "Alice");
        // The token getter returns a JSON string built from the account that signIn set, whose
        // tokens are "access-" and "verify-" followed by the mid.
        JSONObject token = new JSONObject(MainNativeActivity.jniGetTokenAndProvider(""));
        assertEquals("mid1", token.getString("mid"));
        assertEquals("access-mid1", token.getString("accessToken"));
        assertEquals("verify-mid1", token.getString("verifyToken"));
        assertEquals("mid1", MainNativeActivity.jniGetLineUserID(""));
        // The guest flag is a string: "0" for an account and "1" for a guest.
        assertEquals("0", MainNativeActivity.jniIsGuestID(""));
        assertEquals("Alice", MainNativeActivity.jniLineDisplayName(""));
        assertEquals("http://127.0.0.1/mid1.png", MainNativeActivity.jniGetLineUserPic(""));

        // Sign-in also registers push under the current device id, starts growthy, sends the
        // SDK_INIT_E sequential event and clears firstLoginRequest.
        assertEquals(LGNpush.getNPushDeviceId(), sdk.pushRegistration.deviceId());
        assertTrue(growthy.started);
        assertTrue(growthy.sent.contains("INFLOW_SEQUENTIAL:SDK_INIT_E"));
        assertEquals("mid1", Api.userId);
        assertFalse(activity.firstLoginRequest);
    }

    @Test
    public void autoAndLeadLoginTellAGuestFromAnAccount() {
        // The same pair of login calls runs against a guest-looking account and a normal one, each
        // flushed with idle() before the guest flag is read.
        sdk.account = account("guest1", "Guest User");
        MainNativeActivity.jniAutoLineLogin("");
        idle();
        assertEquals("1", MainNativeActivity.jniIsGuestID(""));

        sdk.account = account("mid2", "Bob");
        MainNativeActivity.jniLeadLineLogin("");
        idle();
        assertEquals("0", MainNativeActivity.jniIsGuestID(""));
        assertEquals("mid2", MainNativeActivity.jniGetLineUserID(""));
    }

    @Test
    public void wrongPasswordShowsTheEnginesMessageThenRetries() throws Exception {
        // The engine supplies the dialog text before the failure; code 131200 leads to this
        // dialog, while code 500 in the next test does not.
        MainNativeActivity.jniSetLoginErrorWithWrongPasswordMessage("Wrong password");
        failLogin(LGCoreStatus.STAT_FAILURE, 131200);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Wrong password", shadowOf(dialog).getMessage());
        // While the dialog is up only the first login has happened; pressing its neutral button
        // runs the second login and sets firstLoginRequest again.
        assertEquals(1, sdk.logins);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(2, sdk.logins);
        assertTrue(activity.firstLoginRequest);
    }

    @Test
    public void otherLoginFailuresLogInAgainAtOnce() throws Exception {
        // Each failure here costs two logins, the failed one and an immediate retry, so the count
        // goes to 2 and then 4 and no dialog is ever shown.
        failLogin(LGCoreStatus.STAT_FAILURE, 500);
        assertEquals(2, sdk.logins);
        failLogin(LGCoreStatus.STAT_LOGIN_CANCEL, 0);
        assertEquals(4, sdk.logins);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Arms the sdk to fail the next login with the given status and a JSON error holding code.
     * Clearing failError before idle() keeps the retry that idle() runs from failing the same way.
     */
    private void failLogin(LGCoreStatus status, int code) throws Exception {
        sdk.failStatus = status.getCode();
        sdk.failError = new JSONObject().put("code", code);
        MainNativeActivity.jniPlaySignIn("");
        sdk.failError = null;
        idle();
    }

    @Test
    public void signOutDeletesTheAuthInfo() {
        signIn("mid1", "Alice");
        assertNotNull(sdk.signedIn);
        MainNativeActivity.jniPlaySignOut("");
        assertNull(sdk.signedIn);
    }

    @Test
    public void termsAgreementLogsInAndDisagreementDoesNot() {
        // The argument becomes the term id of a board named "terms".
        MainNativeActivity.jniShowTerms("T-7");
        LGLanBoardModel board = (LGLanBoardModel) sdk.shown.get(0);
        assertEquals("terms", board.boardId());
        assertEquals("T-7", board.termId());

        // 20001 is the request code the activity answers for the terms board. Agreement false logs
        // in nothing and true logs in. isline chooses loginWithLine, which is true when that extra
        // is missing, so the two agreeing results give 2 logins.
        activity.onActivityResult(20001, Activity.RESULT_OK, new Intent().putExtra("termAgreement", false));
        assertEquals(0, sdk.logins);
        activity.onActivityResult(20001, Activity.RESULT_OK,
                new Intent().putExtra("termAgreement", true).putExtra("isline", false));
        assertEquals(Boolean.FALSE, sdk.loginWithLine);
        activity.onActivityResult(20001, Activity.RESULT_OK, new Intent().putExtra("termAgreement", true));
        assertEquals(Boolean.TRUE, sdk.loginWithLine);
        assertEquals(2, sdk.logins);
    }

    @Test
    public void noticesAndBoardsReachTheSdk() {
        // Both the notice call and a web view whose url is notice_view reach the sdk as "notice"
        // instead of starting an activity, which is why nextStarted() is null at the end.
        MainNativeActivity.jniShowLineNotice("");
        MainNativeActivity.jniShowWebView("{\"url\":\"notice_view\",\"openExternal\":false}");
        MainNativeActivity.jniShowBoard("event");
        idle();
        assertEquals("notice", sdk.shown.get(0));
        assertEquals("notice", sdk.shown.get(1));
        assertEquals("event", ((LGLanBoardModel) sdk.shown.get(2)).boardId());
        assertNull(nextStarted());
    }

    @Test
    public void resumeAfterAStoppedFirstLoginLogsInAgain() {
        // A first login still pending when the activity stops is redone on resume: the activity
        // starts itself again with CLEAR_TOP, and the sdk sees a second login.
        MainNativeActivity.jniPlaySignIn("");
        controller.pause().stop();
        controller.restart().resume();

        Intent again = nextStarted();
        assertEquals(MainNativeActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(2, sdk.logins);
    }
}
