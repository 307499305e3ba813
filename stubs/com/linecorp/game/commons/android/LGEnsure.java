/*
 * Stand-in for the game SDK's parameter logger: logs a method's name/value pairs.
 */
package com.linecorp.game.commons.android;

public class LGEnsure {
    public static void logParams(String tag, String method, Object... namesAndValues) {
        StringBuilder line = new StringBuilder(method).append('(');
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            line.append(i == 0 ? "" : ", ").append(namesAndValues[i]).append('=').append(namesAndValues[i + 1]);
        }
        Log.d(tag, line.append(')').toString());
    }
}
