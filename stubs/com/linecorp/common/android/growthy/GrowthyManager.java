/*
 * Stand-in for Growthy, an analytics service: queues the events it is given and hands them on to
 * its sent list when flushed; describes this client from the host.
 */
package com.linecorp.common.android.growthy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GrowthyManager {
    private static GrowthyManager instance;

    private Context context;
    private String mid;
    private int loginType;
    public int userState;
    public boolean started;
    public final List<String> sequentialEvents = new ArrayList<String>();
    public final List<String> customEvents = new ArrayList<String>();
    public final List<String> sent = new ArrayList<String>();

    public static GrowthyManager getInstance(Context context) {
        if (instance == null) {
            instance = new GrowthyManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public static GrowthyManager getInstance(Context context, String mid, int loginType) {
        GrowthyManager manager = getInstance(context);
        manager.mid = mid;
        manager.loginType = loginType;
        return manager;
    }

    public static GrowthyManager getInstance() {
        return instance;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public void trackSequentialEvent(String type, String value) {
        sequentialEvents.add(type + ":" + value);
    }

    public void trackCustomEvent(String name, JSONObject data) {
        customEvents.add(name + ":" + data);
    }

    public void flushSequentialEvents() {
        flush(sequentialEvents);
    }

    public void flushCustomEvents() {
        flush(customEvents);
    }

    public void flushAllEvents() {
        flushSequentialEvents();
        flushCustomEvents();
    }

    private void flush(List<String> queue) {
        sent.addAll(queue);
        queue.clear();
    }

    public GrowthyClientInfo getGrowthyClientInfo() {
        GrowthyClientInfo info = new GrowthyClientInfo();
        info.sdkVersion = "stand-in";
        info.applicationIdentifier = context.getPackageName();
        try {
            info.applicationVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            info.applicationVersion = "";
        }
        info.platformType = "ANDROID";
        info.platformVersion = Build.VERSION.RELEASE;
        info.terminalIdentifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        info.deviceName = Build.MODEL;
        info.countryCode = Locale.getDefault().getCountry();
        info.languageCode = Locale.getDefault().getLanguage();
        info.mid = mid;
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        info.networkStatus = network == null ? "NONE" : network.getTypeName();
        info.loginType = loginType;
        info.mobileNetworkCode = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .getNetworkOperator();
        info.marketCode = "GOOGLE";
        return info;
    }
}
