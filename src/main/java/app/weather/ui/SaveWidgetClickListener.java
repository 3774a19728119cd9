package app.weather.ui;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

public final class SaveWidgetClickListener implements View.OnClickListener {
  public final WidgetConfigActivity owner;

  public SaveWidgetClickListener(WidgetConfigActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View it) {
    // Settings are written before the result and the broadcast, so anything handling the update
    // can already read them.
    WidgetConfigActivity.Companion.saveStringPref(this.owner, "layout", this.owner.selectedContent);
    WidgetConfigActivity.Companion.saveStringPref(this.owner, "background", this.owner.selectedBackground);
    WidgetConfigActivity.Companion.saveIntPref(this.owner, "bg_color", this.owner.bgColor);
    WidgetConfigActivity.Companion.saveIntPref(this.owner, "content_color", this.owner.contentColor);
    Intent resultValue = new Intent();
    resultValue.putExtra("appWidgetId", this.owner.widgetId);
    // -1 is Activity.RESULT_OK. The result carries the widget id the configuration was for.
    this.owner.setResult(-1, resultValue);

    // Ask the widget provider to redraw this widget.
    WidgetConfigActivity activity = this.owner;
    Intent updateIntent = new Intent(activity.getApplicationContext(), activity.getWidgetProviderClass());
    updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
    AppWidgetManager manager = AppWidgetManager.getInstance(activity.getApplicationContext());
    int[] widgetIds = {activity.widgetId};
    // Collection data for android.R.id.list is invalidated separately from the update broadcast.
    manager.notifyAppWidgetViewDataChanged(widgetIds, android.R.id.list);
    updateIntent.putExtra("appWidgetIds", widgetIds);
    activity.sendBroadcast(updateIntent);

    // Finishes only after the result is set and the broadcast has been sent.
    this.owner.finish();
  }
}
