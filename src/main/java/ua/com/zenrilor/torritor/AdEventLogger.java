package ua.com.zenrilor.torritor;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs each ad callback at error level under the tag "Hourly forecast". The errorCode in
 * onAdFailedToLoad is not logged.
 */
public final class AdEventLogger extends AdListener {
	@Override
	public void onAdClosed() {
		Log.e("Hourly forecast", "ADD closed");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.e("Hourly forecast", "ADD error");
	}

	@Override
	public void onAdLeftApplication() {
		Log.e("Hourly forecast", "ADD left application");
	}

	@Override
	public void onAdLoaded() {
		Log.e("Hourly forecast", "ADD loaded");
	}

	@Override
	public void onAdOpened() {
		Log.e("Hourly forecast", "ADD opened");
	}

	@Override
	public void onAdClicked() {
		Log.e("Hourly forecast", "ADD clicked");
	}
}
