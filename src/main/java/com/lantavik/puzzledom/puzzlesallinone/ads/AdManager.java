/*
 * Shows interstitials through Ads unless adsDisabled has been set.
 */
package com.lantavik.puzzledom.puzzlesallinone.ads;

import com.lantavik.ads.Ads;

public class AdManager {

    public boolean adsDisabled;

    public void initAds() {
        Ads.initialize();
    }

    public void showInterstitial() {
        if (!adsDisabled)
            Ads.showInterstitial();
    }
}
