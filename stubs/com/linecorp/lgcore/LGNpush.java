/*
 * Stand-in for the game SDK's push helper: the device id is the one this device registered with
 * the push service stand-in (com.nhn.npush.BaseIntentService), "" before it registered.
 */
package com.linecorp.lgcore;

import com.nhn.npush.BaseIntentService;

public class LGNpush {
    public static String getNPushDeviceId() {
        String id = BaseIntentService.getRegistrationId();
        return id == null ? "" : id;
    }
}
