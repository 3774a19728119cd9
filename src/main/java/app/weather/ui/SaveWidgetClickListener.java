/*
 * Completes widget configuration. It saves the chosen layout, background and both colors as
 * preferences, returns RESULT_OK with the widget id, refreshes the widget, and closes the
 * activity. The preferences are written before the refresh is requested. The refresh happens in
 * two ways: the widget's list data is marked changed, and an APPWIDGET_UPDATE broadcast naming
 * only this widget id is sent to the provider class.
 */
package app.weather.ui;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

public final class SaveWidgetClickListener implements View.OnClickListener {
  public final WidgetConfigActivity owner;

  public SaveWidgetClickListener(WidgetConfigActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    WidgetConfigActivity.Companion.saveStringPref(this.owner, "layout", this.owner.selectedContent);
    WidgetConfigActivity.Companion.saveStringPref(this.owner, "background", this.owner.selectedBackground);
    WidgetConfigActivity.Companion.saveIntPref(this.owner, "bg_color", this.owner.bgColor);
    WidgetConfigActivity.Companion.saveIntPref(this.owner, "content_color", this.owner.contentColor);
    Intent resultValue = new Intent();
    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.owner.widgetId);
    // The result carries the widget id the configuration was for.
    this.owner.setResult(Activity.RESULT_OK, resultValue);

    // Ask the widget provider to redraw this widget.
    Intent updateIntent = new Intent(this.owner.getApplicationContext(), this.owner.getWidgetProviderClass());
    updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    AppWidgetManager manager = AppWidgetManager.getInstance(this.owner.getApplicationContext());
    int[] widgetIds = {this.owner.widgetId};
    // Marks the collection view with id android.R.id.list as stale, so that its remote adapter
    // reloads its data.
    manager.notifyAppWidgetViewDataChanged(widgetIds, android.R.id.list);
    updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
    this.owner.sendBroadcast(updateIntent);

    // finish runs last, so the result set above is delivered when the activity closes.
    this.owner.finish();
  }
}
