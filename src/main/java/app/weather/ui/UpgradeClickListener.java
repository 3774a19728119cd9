/*
 * Passes a click to UpgradeActivity's static onBuyButtonClick, along with the stored activity and
 * the clicked view.
 */
package app.weather.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ua.com.zenrilor.torritor.UpgradeActivity;

public final class UpgradeClickListener implements View.OnClickListener {
    public final UpgradeActivity activity;

    public UpgradeClickListener(UpgradeActivity activity, com.android.billingclient.api.SkuDetails skuDetails, long expiry) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UpgradeActivity activity = this.activity;
        // A null view throws here, before the purchase handler is reached.
        Intrinsics.checkNotNullExpressionValue(v, "v");
        UpgradeActivity.onBuyButtonClick(activity, v);
    }
}
