// Stands in for the ad network's SDK: it records the interstitial, banner and consent calls and shows nothing.
package com.lantavik.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Ads {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void initialize() {
        calls.add("initialize");
    }

    public static void setPersonalized(boolean personalized) {
        calls.add("personalized " + personalized);
    }

    public static void showInterstitial() {
        calls.add("interstitial");
    }

    public static void showBanner() {
        calls.add("banner shown");
    }

    public static void hideBanner() {
        calls.add("banner hidden");
    }
}
