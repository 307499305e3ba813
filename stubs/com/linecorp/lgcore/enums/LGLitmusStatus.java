/*
 * Stand-in for the game SDK's Litmus result codes.
 */
package com.linecorp.lgcore.enums;

public enum LGLitmusStatus {
    CLEAR(0),
    LITMUS_INITIALIZATION_FAIL(1);

    private final Integer code;

    LGLitmusStatus(int code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
