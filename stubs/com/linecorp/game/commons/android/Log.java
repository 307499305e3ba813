/*
 * Stand-in for the game SDK's logger: hands on to android.util.Log.
 */
package com.linecorp.game.commons.android;

public class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
