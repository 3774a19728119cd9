/*
 * Counts taps in the shared CurrentConditions.tapCount. On reaching the threshold it resets the
 * count and starts LogActivity from MainActivity.instance.
 */
package app.weather.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ua.com.zenrilor.torritor.CurrentConditions;
import ua.com.zenrilor.torritor.LogActivity;
import ua.com.zenrilor.torritor.MainActivity;

// Opens the log screen after five taps.
public final class TapCounterListener implements View.OnClickListener {
  public final CurrentConditions conditions;

  public TapCounterListener(CurrentConditions conditions) {
    this.conditions = conditions;
  }

  @Override
  public final void onClick(View view) {
    // Because of the pre-increment, counts 1 to 4 fall through and the fifth tap triggers and
    // resets to 0. If MainActivity.instance is null, the tap is used up without opening anything.
    if (++this.conditions.tapCount == 5) {
      this.conditions.tapCount = 0;
      Intent intent = new Intent(this.conditions.getContext(), LogActivity.class);
      Activity activity = MainActivity.instance;
      if (activity != null) {
        activity.startActivity(intent);
      }

    }
  }
}
