/*
 * Stand-in for the platform's launch-URI keeper: remembers the URI the app was launched with.
 */
package com.linecorp.common.android.scc.impl;

import android.content.Context;
import android.net.Uri;

public class SCCLaunchUriManager {
    private static Uri launchUri;

    public static void save(Context context, Uri uri) {
        launchUri = uri;
    }

    public static Uri getLaunchUri() {
        return launchUri;
    }
}
