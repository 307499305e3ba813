/*
 * Stand-in for the game SDK's shaded copy of Gson; MainNativeActivity only makes one.
 */
package com.linecorp.game.commons.android.shaded.google.gson;

/**
 * Empty here, while Gson itself offers toJson and fromJson.
 */
public class Gson {
}
