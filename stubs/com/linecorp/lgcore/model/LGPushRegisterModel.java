/*
 * Stand-in for the game SDK's push registration: the push device id sent to the game platform.
 */
package com.linecorp.lgcore.model;

public class LGPushRegisterModel {
    private final String deviceId;

    private LGPushRegisterModel(String deviceId) {
        this.deviceId = deviceId;
    }

    public static LGPushRegisterModel create(String deviceId) {
        return new LGPushRegisterModel(deviceId);
    }

    public String deviceId() {
        return deviceId;
    }
}
