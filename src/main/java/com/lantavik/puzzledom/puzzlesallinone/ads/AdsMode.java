package com.lantavik.puzzledom.puzzlesallinone.ads;

import com.lantavik.ads.Ads;
import com.lantavik.puzzledom.puzzlesallinone.prefs.SettingsPrefs;

/**
 * The player's answer to the personalised-ads question (1 = not asked yet, 2 = accepted,
 * 3 = declined) and whether a purchase has switched ads off.
 */
public class AdsMode {

    private final SettingsPrefs store;

    public boolean adsFree;

    public AdsMode(SettingsPrefs store) {
        this.store = store;
        adsFree = store.prefs.getBoolean("ads_free", false);
    }

    public int getConsentStatus() {
        return store.prefs.getInteger("consent_status", 1);
    }

    public void setConsentStatus(int status) {
        store.prefs.putInteger("consent_status", status);
        store.prefs.flush();
    }

    // Hands the stored answer on to the ad network.
    public void saveConsent() {
        Ads.setPersonalized(getConsentStatus() == 2);
    }

    public void applyConsent(boolean showBanner) {
        if (showBanner && !adsFree)
            Ads.showBanner();
        else
            Ads.hideBanner();
    }

    public void reloadAds() {
        store.prefs.putBoolean("ads_free", adsFree);
        store.prefs.flush();
    }
}
