/*
 * Stand-in for the game SDK's settings holder: the key=value pairs of LGConfig.properties.
 */
package com.linecorp.lgcore.util;

import android.content.res.AssetManager;

import com.linecorp.game.commons.android.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class LGCoreUtil {
    private static final LGCoreUtil instance = new LGCoreUtil();
    private final Properties properties = new Properties();

    public static LGCoreUtil getInstance() {
        return instance;
    }

    public void loadProperties(AssetManager assets) {
        try (InputStream in = assets.open("LGConfig.properties")) {
            properties.load(in);
        } catch (IOException e) {
            Log.d("LGCoreUtil", "LGConfig.properties not loaded: " + e);
        }
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
