/*
 * Forwards bridge callbacks to analytics. onReady fetches the AnalyticsReceiver for the activity.
 * After that, onMessage sets the current screen on the UI thread, and onEvent logs an event whose
 * parameter map is turned into a Bundle. onReady has to run before the other two, because
 * analytics stays null until then.
 */
package com.lantavik.bridge;

import android.app.Activity;
import android.os.Bundle;

import com.lantavik.analytics.AnalyticsReceiver;

import java.util.Map;

public class ActivityBridge implements BridgeCallback {
    private Activity activity;
    private AnalyticsReceiver analytics;

    public ActivityBridge(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        analytics = AnalyticsReceiver.getInstance(activity);
    }

    @Override
    public void onMessage(String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                analytics.setCurrentScreen(activity, message);
            }
        });
    }

    @Override
    public void onEvent(String id, Map<String, Object> parameters) {
        analytics.logEvent(id, toBundle(parameters));
    }

    /**
     * Only Integer, String, Long, Float, Boolean and Character values are copied under their keys.
     * A null map gives an empty Bundle, and null values or other types, such as Double or nested
     * maps, are left out.
     */
    private Bundle toBundle(Map<String, Object> parameters) {
        Bundle bundle = new Bundle();
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                Object val = parameters.get(key);
                if (val instanceof Integer)
                    bundle.putInt(key, (int) val);
                else if (val instanceof String)
                    bundle.putString(key, String.valueOf(val));
                else if (val instanceof Long)
                    bundle.putLong(key, (long) val);
                else if (val instanceof Float)
                    bundle.putFloat(key, (float) val);
                else if (val instanceof Boolean)
                    bundle.putBoolean(key, (boolean) val);
                else if (val instanceof Character)
                    bundle.putChar(key, (char) val);
            }
        }
        return bundle;
    }
}
