/*
 * Holds one host package's interstitial app ids and a show frequency, both filled only by
 * deserialization.
 */
package com.jalsario.crosspromo.model;

import java.util.List;

/**
 * Interstitial apps of one host package, and the percentage (0 to 100) of chances to show one.
 */
public class InterstitialApp {

    private List<String> apps;
    private Integer frequency;

    public List<String> getApps() {
        return apps;
    }

    /**
     * Returns a boxed Integer, so a config without a frequency gives null, and unboxing that null
     * throws NullPointerException.
     */
    public Integer getFrequency() {
        return frequency;
    }
}
