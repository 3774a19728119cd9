/*
 * Wraps a context, with a new wrapper for each getInstance call, and starts screens and dialogs on
 * it. showProductsList opens UpgradeActivity, and showRateAppDialog shows a cancellable yes/no
 * dialog whose yes goes to openStorePage.
 */
package ua.com.zenrilor.torritor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.weather.ui.CancelDialogListener;

/**
 * Entry points of the upgrade and rate rows in Settings. The purchases themselves are made and
 * checked in UpgradeActivity and MainActivity.
 */
public final class BillingManager {
    private final Context context;

    private BillingManager(Context context) {
        this.context = context;
    }

    public static BillingManager getInstance(Context context) {
        return new BillingManager(context);
    }

    /**
     * Opens the product list, the upgrade screen. It has one look for both themes.
     */
    public void showProductsList(boolean lightTheme) {
        context.startActivity(new Intent(context, UpgradeActivity.class));
    }

    /**
     * Offers to rate the app. Yes opens its store page, as the rate-me prompt does.
     */
    public void showRateAppDialog() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.rate_me_question_2)
                .setCancelable(true)
                .setNegativeButton(R.string.no, CancelDialogListener.INSTANCE)
                .setPositiveButton(R.string.yes, (dialog, which) -> openStorePage())
                .show();
    }

    private void openStorePage() {
        // The page is addressed by the running app's package name, so each build opens its own
        // listing.
        String packageName = context.getPackageName();

        try {
            // The market: link needs an installed store app. When no activity handles it,
            // startActivity throws ActivityNotFoundException and the same page is opened as a web
            // link instead.
            context.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
            );
        }
        catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            ));
        }
    }
}
