// Stand-in for the AppCoins proof-of-attention start-up (com.appcoins.migrator.InitialSetup, not served
// here): only the member MyApplication calls. No AppCoins wallet exists to attest to, so the start-up is
// logged and returns at once, on every start, without blocking it.
package com.appcoins.migrator;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class InitialSetup {
    public static void startPOA(Application application, Context context) {
        Log.i("InitialSetup", "Proof-of-attention start-up for " + application.getPackageName()
                + ": no wallet, nothing to attest");
    }
}
