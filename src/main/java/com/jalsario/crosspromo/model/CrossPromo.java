/*
 * Data holder for the cross-promotion config with getters only; with no constructor or setters,
 * its fields are filled only by whatever deserializes it and otherwise stay null.
 */
package com.jalsario.crosspromo.model;

import java.util.List;
import java.util.Map;

/**
 * The cross-promotion config (crosspromo.json): the promoted apps, and per host package the
 * interstitial and rewarded app ids.
 */
public class CrossPromo {

    private List<CrossPromoApp> apps;
    private Map<String, InterstitialApp> interstitialApps;
    /**
     * Maps a host package to a plain list of rewarded app id strings, unlike interstitialApps,
     * whose values also carry a frequency.
     */
    private Map<String, List<String>> rewardedApps;

    public List<CrossPromoApp> getApps() {
        return apps;
    }

    public Map<String, InterstitialApp> getInterstitialApps() {
        return interstitialApps;
    }

    public Map<String, List<String>> getRewardedApps() {
        return rewardedApps;
    }
}
