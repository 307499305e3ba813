/*
 * Stand-in for the push SDK's service base; the push server can't be had here. The host delivers
 * the push server's intents to the service, and this turns each into one callback:
 * ACTION_REGISTRATION with EXTRA_REGISTRATION_ID -> onRegistered (or onUnregistered with
 * EXTRA_UNREGISTERED), ACTION_RECEIVE with EXTRA_MESSAGE -> onMessage, and any intent with
 * EXTRA_ERROR -> onError. EXTRA_PUSH_TYPE gives the type.
 */
package com.nhn.npush;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class BaseIntentService extends IntentService {
    public static final String ACTION_REGISTRATION = "com.nhn.npush.action.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.nhn.npush.action.RECEIVE";
    public static final String EXTRA_REGISTRATION_ID = "registrationId";
    public static final String EXTRA_UNREGISTERED = "unregistered";
    public static final String EXTRA_ERROR = "error";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_PUSH_TYPE = "pushType";

    private static volatile String registrationId;

    public BaseIntentService() {
        super("NPush");
    }

    public static String getRegistrationId() {
        return registrationId;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int type = intent.getIntExtra(EXTRA_PUSH_TYPE, 0);
        if (intent.hasExtra(EXTRA_ERROR)) {
            onError(this, intent.getStringExtra(EXTRA_ERROR), type);
        } else if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String id = intent.getStringExtra(EXTRA_REGISTRATION_ID);
            if (intent.getBooleanExtra(EXTRA_UNREGISTERED, false)) {
                registrationId = null;
                onUnregistered(this, id, type);
            } else {
                registrationId = id;
                onRegistered(this, id, type);
            }
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(this, intent, intent.getStringExtra(EXTRA_MESSAGE), type);
        }
    }

    protected abstract void onRegistered(Context context, String registrationId, int registerType);

    protected abstract void onUnregistered(Context context, String registrationId, int registerType);

    protected abstract void onError(Context context, String errorId, int errorType);

    protected abstract void onMessage(Context context, Intent intent, String message, int pushType);
}
