package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for Firebase Analytics, which is not served here: the three calls BaseActivity makes,
 * keeping what they are given and sending nothing anywhere.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private String userId;
    private boolean collectionEnabled;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Only stored here; Firebase Analytics attaches the ID to logged events.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }
}
