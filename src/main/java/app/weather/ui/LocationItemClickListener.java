/*
 * Any click on the attached view resets the held location row's top slider.
 */
package app.weather.ui;

import android.view.View;

import ua.com.zenrilor.torritor.LocationItem;

public final class LocationItemClickListener implements View.OnClickListener {
    public final LocationItem item;

    public LocationItemClickListener(LocationItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        item.resetTopSlider();
    }
}
