/*
 * Stand-in for Tune, an ad attribution service: records the sessions and events it was sent.
 */
package com.tune;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores sessions and events in memory, ignoring init's keys; Tune itself sends them to its
 * servers.
 */
public class Tune {
    private static Tune instance;

    public final List<TuneEvent> events = new ArrayList<TuneEvent>();
    public int sessions;
    public Activity referralSource;

    public static Tune init(Context context, String advertiserId, String conversionKey) {
        instance = new Tune();
        return instance;
    }

    public static Tune getInstance() {
        return instance;
    }

    public void setReferralSources(Activity activity) {
        referralSource = activity;
    }

    public void measureSession() {
        sessions++;
    }

    public void measureEvent(String eventName) {
        measureEvent(new TuneEvent(eventName));
    }

    public void measureEvent(TuneEvent event) {
        events.add(event);
    }
}
