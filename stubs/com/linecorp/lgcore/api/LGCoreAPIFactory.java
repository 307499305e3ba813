/*
 * Stand-in for the game SDK's factory: loads LGConfig.properties into LGCoreUtil and makes the SDK
 * stand-in, which callers reach through lastCreated().
 */
package com.linecorp.lgcore.api;

import android.app.Activity;

import com.linecorp.lgcore.listener.LGCoreListener;
import com.linecorp.lgcore.util.LGCoreUtil;

public class LGCoreAPIFactory {
    private static LGCoreAPI lastCreated;

    public static LGCoreAPI createInstance(Activity activity, String appId, int connectionTimeout, String configKey,
            String gcmProjectNumber, LGCoreListener listener) {
        LGCoreUtil.getInstance().loadProperties(activity.getAssets());
        lastCreated = new LGCoreAPI(listener);
        return lastCreated;
    }

    public static LGCoreAPI lastCreated() {
        return lastCreated;
    }
}
