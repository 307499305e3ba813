/*
 * Stand-in for the game SDK's transaction ids: a new unique id each call.
 */
package com.linecorp.game.commons.android;

import java.util.UUID;

public class LGTxid {
    public static String get() {
        return UUID.randomUUID().toString();
    }
}
