/*
 * Static helpers that build density-specific image URLs on the content server, locate the private
 * promo folder, open an app's store listing, and check whether a package is present and enabled.
 */
package com.jalsario.crosspromo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.jalsario.crosspromo.model.CrossPromoApp;

import java.io.File;

public class MiscUtils {

    private MiscUtils() {
    }

    /**
     * Builds `BASE_URL` + `images/` + the icon name + "." + the density bucket + ".webp". For an
     * icon named x on a 2.0 bucket device, the name ends in `x.2.0.webp`.
     */
    public static String getAppIconUrl(Context context, CrossPromoApp app) {
        return new StringBuilder(CrossPromoManager.BASE_URL + CrossPromoManager.CONTENT_PATH)
                .append(app.getIcon())
                .append(".")
                .append(getImageDensity(context))
                .append(".webp")
                .toString();
    }

    /**
     * Rounds the display density up to a bucket: below 1.1 gives 1.0, below 1.6 gives 1.5, below
     * 2.1 gives 2.0, below 3.1 gives 3.0, and anything higher gives 4.0. For example, a density of
     * 2.625 gives "3.0".
     */
    private static String getImageDensity(@NonNull Context context) {
        float density = context.getResources().getDisplayMetrics().density;

        if (density < 1.1f) {
            return "1.0";
        } else if (density < 1.6f) {
            return "1.5";
        } else if (density < 2.1f) {
            return "2.0";
        } else if (density < 3.1f) {
            return "3.0";
        } else {
            return "4.0";
        }
    }

    /**
     * Same URL scheme as the icon, but uses the interstitial image name.
     */
    public static String getInterstitialUrl(Context context, CrossPromoApp app) {
        return new StringBuilder(CrossPromoManager.BASE_URL + CrossPromoManager.CONTENT_PATH)
                .append(app.getIntImage())
                .append(".")
                .append(getImageDensity(context))
                .append(".webp")
                .toString();
    }

    public static File getTmpDir(@NonNull Context context) {
        return new File(context.getFilesDir(), "promo");
    }

    /**
     * Tries the market scheme first and falls back to the web listing when no activity handles it;
     * if both fail, it does nothing. `NEW_TASK` allows starting from a non-activity context.
     */
    public static void goToPlayStore(Context context, CrossPromoApp app) {
        try {
            Intent playIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + app.getAppPackage() + "&referrer=utm_source%3D" + app.getAppPackage()));
            playIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(playIntent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent playIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + app.getAppPackage() +
                                "&referrer=utm_source%3D" + app.getAppPackage()));
                playIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(playIntent);
            } catch (ActivityNotFoundException ex) {
                // nothing to do
            }
        }
    }

    /**
     * Returns the enabled flag, so an installed but disabled package counts as not installed, and
     * an unknown package gives false.
     */
    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
        try {
            ApplicationInfo packageInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            return packageInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
