// Stand-in for Play Core's ReviewInfo: confirmationIntent() the intent that would confirm the review (none here).
package com.google.android.play.core.review;

import android.app.PendingIntent;

public class ReviewInfo {
    private final PendingIntent confirmationIntent;

    public ReviewInfo(PendingIntent confirmationIntent) {
        this.confirmationIntent = confirmationIntent;
    }

    public PendingIntent confirmationIntent() {
        return confirmationIntent;
    }
}
