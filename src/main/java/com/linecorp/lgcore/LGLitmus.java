/*
 * Runs a check step and reports its outcome to a listener given at construction. checkLitmus first
 * calls initialize, which sets a one-way flag, then sends the caller's command back with
 * LITMUS_INITIALIZATION_FAIL or CLEAR. setUserId and dispose only log.
 */
package com.linecorp.lgcore;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.linecorp.game.commons.android.Log;
import com.linecorp.lgcore.enums.LGCoreCommand;
import com.linecorp.lgcore.enums.LGLitmusStatus;
import com.linecorp.lgcore.listener.LGLitmusListener;

import javax.annotation.Nullable;

public class LGLitmus {

    private static final String TAG = "LGLitmus";

    @Nullable
    private AlertDialog alertDialog;

    private boolean isInitialized = false;
    private LGLitmusListener lgLitmusListener;

    /**
     * checkLitmus calls the listener without a null check, so a non-null listener is needed before
     * that call.
     */
    public LGLitmus(LGLitmusListener lgLitmusListener) {
        this.lgLitmusListener = lgLitmusListener;
        isInitialized = false;
    }

    /**
     * Initialize
     *
     * @return Whether initialization has succeeded.
     */
    public boolean initialize() {

        Log.d(TAG, "is called. isInitialized:" + isInitialized);

        // The flag only moves from false to true; a second call logs and still returns true.
        if (isInitialized == false) {
            // init
            isInitialized = true;
        } else {
            Log.d(TAG, "Already initialized.");
        }

        return isInitialized;
    }
    /**  Start check ( with callback ) */
    public void checkLitmus(LGCoreCommand command) {

        Log.d(TAG, "is called. isInitialized:" + isInitialized);

        boolean isInitialized = initialize();

        if (isInitialized == false) {
            Log.d(TAG, "re-init fail again. - Do exit[0] -");

            lgLitmusListener.onResultFromLitmus(command, LGLitmusStatus.LITMUS_INITIALIZATION_FAIL);
            return;
        }

        // The listener gets back the same command it was given, so callers can match each result
        // to its request.
        lgLitmusListener.onResultFromLitmus(command, LGLitmusStatus.CLEAR);
        Log.d(TAG, "is ended.");
    }

    public void setUserId(String userId) {
        // TextUtils.isEmpty treats null and "" alike, so both are dropped before logging.
        if (TextUtils.isEmpty(userId)) {
            Log.d(TAG, "input value is empty.");
            return;
        }

        Log.d(TAG, "setUserId:" + userId);
    }

    public void dispose() {
        Log.d(TAG, "call dispose.");
    }
}
