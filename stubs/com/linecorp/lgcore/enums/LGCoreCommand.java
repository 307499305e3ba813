/*
 * Stand-in for the game SDK's command codes.
 */
package com.linecorp.lgcore.enums;

public enum LGCoreCommand {
    CMD_LOGIN(1),
    CMD_SHOW_NOTICE(2),
    CMD_PURCHASE(3);

    private final Integer code;

    LGCoreCommand(int code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
