// Stands in for the analytics SDK behind ActivityBridge: records the screens and the events with their bundles, sends nothing.
package com.lantavik.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsReceiver {
    private static AnalyticsReceiver instance;

    public final List<String> screens = new ArrayList<String>();
    public final List<String> events = new ArrayList<String>();
    public final List<Bundle> bundles = new ArrayList<Bundle>();

    public static synchronized AnalyticsReceiver getInstance(Context context) {
        if (instance == null)
            instance = new AnalyticsReceiver();
        return instance;
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName) {
        screens.add(screenName);
        Log.i("analytics", "screen " + screenName);
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(name);
        bundles.add(params);
        Log.i("analytics", "event " + name + " " + params);
    }
}
