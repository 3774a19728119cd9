/*
 * Click handler that shows the legend for the AirCondition it was built with each time the
 * attached view is tapped.
 */
package app.weather.ui;

import android.view.View;

import ua.com.zenrilor.torritor.AirCondition;

public final class AirConditionClickListener implements View.OnClickListener {
  public final AirCondition condition;

  public AirConditionClickListener(AirCondition condition) {
    this.condition = condition;
  }

  @Override
  public final void onClick(View it) {
    AirCondition.showLegend(this.condition);
  }
}
