/*
 * Stand-in for the game SDK's status codes; success is 0, as the friends and message callbacks read it.
 */
package com.linecorp.lgcore.enums;

public enum LGCoreStatus {
    STAT_SUCCESS(0),
    STAT_FAILURE(1),
    STAT_LOGIN_CANCEL(2),
    STAT_UPDATED_LOGIN_INFO(3),
    STAT_REFRESH_APP_INFO(4);

    private final Integer code;

    LGCoreStatus(int code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
