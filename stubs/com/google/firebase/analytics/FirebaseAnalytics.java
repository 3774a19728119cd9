// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which needs Google
// Play services and a remote service: only the members RateMe calls. Each event is written to the log;
// nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "Logging event: " + name + ", params: " + params);
    }
}
