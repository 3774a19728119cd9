// Stand-in for the AppCoins billing SDK's WalletUtils (com.appcoins.sdk.billing.helpers, not served here):
// only the member MyApplication calls. It keeps the application context for the wallet helpers.
package com.appcoins.sdk.billing.helpers;

import android.content.Context;

public final class WalletUtils {
    private static Context context;

    public static void setContext(Context context) {
        WalletUtils.context = context;
    }
}
