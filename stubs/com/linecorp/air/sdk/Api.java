/*
 * Stand-in for the Armor anti-tamper SDK: every call succeeds (0), the user id is recorded.
 */
package com.linecorp.air.sdk;

import android.content.Context;

public class Api {
    public enum AirPhase {
        AIR_PHASE_RELEASE
    }

    public enum AirCallbackType {
        AIR_CALLBACK_FAILED_CALLING,
        AIR_CALLBACK_DETECTED_ROOTING,
        AIR_CALLBACK_DETECTED_SUSPICIOUS_TOOL,
        AIR_CALLBACK_REPACKAGED_SUSPICIOUS_APP
    }

    public interface OnAirCallbackListener {
        void onAirCallback(AirCallbackType type, int id, String reserved);
    }

    public static String userId;

    public static int AirInitialize(Context context, OnAirCallbackListener listener, int option) {
        return 0;
    }

    public static int AirSetPhase(AirPhase phase) {
        return 0;
    }

    public static int AirSetUserId(String id) {
        userId = id;
        return 0;
    }

    public static String AirSdkVersion() {
        return "stand-in";
    }

    public static int AirForeground() {
        return 0;
    }

    public static int AirActive() {
        return 0;
    }

    public static int AirInactive() {
        return 0;
    }

    public static int AirBackground() {
        return 0;
    }
}
