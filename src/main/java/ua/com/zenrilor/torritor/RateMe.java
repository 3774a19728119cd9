/*
 * Shows a two-step rating prompt whose progress is an integer status kept in the default shared
 * preferences. Step one appears only while the status is 0 and two days have passed since the
 * stored installation time; handleLike sets the status to 2 and handleDislike sets it to 1. Step
 * two offers decline (3), remind later (4) or the store (5). Statuses 1, 3 and 5 end the prompt,
 * while 4 brings step two back two days later. Every choice is logged to Firebase Analytics along
 * with the installation date.
 */
package ua.com.zenrilor.torritor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import common.core.support.util.Clock;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

import unnamed.FirstStepClickListener;

public final class RateMe extends LinearLayout {

    public final SharedPreferences prefs;
    public final boolean showFirstStep;

    /**
     * Set in onAttachedToWindow; every static handler logs through it, so the handlers need the
     * view to have been attached first.
     */
    public FirebaseAnalytics firebaseAnalytics;

    public RateMe(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // getStatus is checked first, so the installation time is only stamped while the status is
        // 0. On that first run the stored time equals now, so the gap is 0 and step one stays
        // hidden. It is still hidden a day later, because 86,400,000 is below 172,800,000.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Ask only after two days since installation
        showFirstStep = ((getStatus() == 0) && (Clock.currentTime() - getInstallationDate() >= 172_800_000L));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if ( showFirstStep ) {
            View step = findViewById(R.id.rate_me_1_step);

            if ( step != null ) {
                step.setVisibility(VISIBLE);
            }

            findViewById(R.id.rate_me_no_button).setOnClickListener(new FirstStepClickListener(0, this));
            findViewById(R.id.rate_me_yes_button).setOnClickListener(new FirstStepClickListener(1, this));
        }
        else if (getDoShowStep2()) {
            showStep2();
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    /**
     * Status 2 shows step two on every attach; status 4 shows it only once 172,800,000 ms have
     * passed since the reminder.
     */
    private boolean getDoShowStep2() {
        return (getStatus() == 2) || (getStatus() == 4 && Clock.currentTime() - getRemindLaterDate() >= 172_800_000L);
    }

    public void showStep2() {
        View step = findViewById(R.id.rate_me_2_step);

        if ( step != null ) {
            step.setVisibility(VISIBLE);
        }

        // ClickHandler maps kinds 0, 1 and 2 to handleRatingNo, handleRemindLater and
        // handleRatingYes.
        findViewById(R.id.rate_me_no_button_step_2).setOnClickListener(new ClickHandler(0, this));
        findViewById(R.id.rate_me_later_button_step_2).setOnClickListener(new ClickHandler(1, this));
        findViewById(R.id.rate_me_yes_button_step_2).setOnClickListener(new ClickHandler(2, this));
    }

    public void hideStep2() {
        View step = findViewById(R.id.rate_me_2_step);

        if ( step != null ) {
            step.setVisibility(GONE);
        }
    }

    private int getStatus() {
        return prefs.getInt("rate_me_status", 0);
    }

    private void setStatus(int status) {
        prefs.edit().putInt("rate_me_status", status).apply();
    }

    /**
     * A stored 0 means unset, so the first call stamps the current time as the installation time.
     */
    private long getInstallationDate() {
        long date = prefs.getLong("rate_me_installed", 0);

        if ( date == 0 ) {
            date = Clock.currentTime();
            prefs.edit().putLong("rate_me_installed", date).apply();
        }

        return date;
    }

    private long getRemindLaterDate() {
        long date = prefs.getLong("rate_me_remind_later", 0);

        // handleRemindLater normally sets this value first; if it is missing, the current time is
        // stored and the two-day wait restarts.
        if ( date == 0 ) {
            date = Clock.currentTime();
            prefs.edit().putLong("rate_me_remind_later", date).apply();
        }

        return date;
    }

    private void setRemindLaterDate(long date) {
        prefs.edit().putLong("rate_me_remind_later", date).apply();
    }

    private Bundle getLogParams() {
        Bundle params = new Bundle();

        // format treats the boxed long as epoch milliseconds and prints it as year-month-day.
        params.putString(
            "installation_date",
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(getInstallationDate())
        );

        return params;
    }

    public static void handleLike(RateMe rateMe) {
        // Status 2 makes step two reappear on later attaches until one of its buttons is pressed.
        rateMe.setStatus(2);

        View v = rateMe.findViewById(R.id.rate_me_1_step);

        if ( v != null ) {
            v.setVisibility(GONE);
        }

        rateMe.showStep2();
        rateMe.firebaseAnalytics.logEvent("rating_like", rateMe.getLogParams());
    }

    public static void handleDislike(RateMe rateMe) {
        // Status 1 meets neither show condition, so the prompt never returns.
        rateMe.setStatus(1);

        View v = rateMe.findViewById(R.id.rate_me_1_step);

        if ( v != null ) {
            v.setVisibility(GONE);
        }

        rateMe.firebaseAnalytics.logEvent("rating_dislike", rateMe.getLogParams());
    }

    public static void handleRemindLater(RateMe rateMe) {
        rateMe.setStatus(4);
        rateMe.setRemindLaterDate(Clock.currentTime());
        rateMe.hideStep2();
        rateMe.firebaseAnalytics.logEvent("rating_rating_later", rateMe.getLogParams());
    }

    public static void handleRatingYes(RateMe rateMe) {
        rateMe.setStatus(5);
        rateMe.hideStep2();

        String packageName = rateMe.getContext().getPackageName();

        try {
            // The market scheme targets an installed store app; if no activity handles it, the
            // catch opens the same listing over https.
            rateMe.getContext().startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
            );
        }
        catch (ActivityNotFoundException e) {
            rateMe.getContext().startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            ));
        }

        rateMe.firebaseAnalytics.logEvent("rating_rating_yes", rateMe.getLogParams());
    }

    public static void handleRatingNo(RateMe rateMe) {
        rateMe.setStatus(3);
        rateMe.hideStep2();
        rateMe.firebaseAnalytics.logEvent("rating_rating_no", rateMe.getLogParams());
    }
}
