/*
 * Opens the AirCondition's lastUrl with an ACTION_VIEW intent when tapped; a null URL does
 * nothing.
 */
package app.weather.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ua.com.zenrilor.torritor.AirCondition;

public final class OpenUrlClickListener implements View.OnClickListener {
  public final AirCondition condition;

  public OpenUrlClickListener(AirCondition condition) {
    this.condition = condition;
  }

  @Override
  public final void onClick(View it) {
    String url = this.condition.lastUrl;
    if (url != null) {
      // Errors from starting the activity, such as no installed app handling the URL, are caught
      // and logged.
      try {
        androidx.core.content.ContextCompat.startActivity(this.condition.getContext(), new Intent("android.intent.action.VIEW", Uri.parse(url)), null);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }
}
