/*
 * Read-only record of one promoted app as deserialized from the config; every field is a String
 * and stays null unless the deserializer sets it, so each getter may return null.
 */
package com.jalsario.crosspromo.model;

/**
 * One promoted app: its store package and the names of its media files under the content path.
 */
public class CrossPromoApp {

    /**
     * The id that the interstitial and rewarded id lists of CrossPromo refer to.
     */
    private String id;
    private String name;
    private String appPackage;
    private String icon;
    private String intImage;
    private String videoShort;
    private String videoLong;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntImage() {
        return intImage;
    }

    public String getVideoShort() {
        return videoShort;
    }

    public String getVideoLong() {
        return videoLong;
    }
}
