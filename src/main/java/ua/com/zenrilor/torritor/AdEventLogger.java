package ua.com.zenrilor.torritor;

import android.util.Log;

import m.e.b.b.a.b;

/**
 * Logs each ad callback at error level under the tag "Hourly forecast". The errorCode in b is not
 * logged.
 */
public final class AdEventLogger extends b {
	@Override
	public void a() {
		Log.e("Hourly forecast", "ADD closed");
	}

	@Override
	public void b(int errorCode) {
		Log.e("Hourly forecast", "ADD error");
	}

	@Override
	public void d() {
		Log.e("Hourly forecast", "ADD left application");
	}

	@Override
	public void e() {
		Log.e("Hourly forecast", "ADD loaded");
	}

	@Override
	public void f() {
		Log.e("Hourly forecast", "ADD opened");
	}

	@Override
	public void q() {
		Log.e("Hourly forecast", "ADD clicked");
	}
}
