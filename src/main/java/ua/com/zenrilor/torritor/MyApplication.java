/*
 * Sets up the application process: multidex is installed as the base context attaches, and on
 * create the billing SDK's WalletUtils gets the application context before the payment setup
 * starts. Both steps run before the superclass onCreate.
 */
package ua.com.zenrilor.torritor;

import android.content.Context;

import com.appcoins.migrator.InitialSetup;
import com.appcoins.sdk.billing.helpers.WalletUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import org.jetbrains.annotations.NotNull;

public final class MyApplication extends MultiDexApplication {
	@Override
	public void attachBaseContext(@NotNull Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	public void launchPOA() {
		InitialSetup.startPOA(this, this.getApplicationContext());
	}

	@Override
	public void onCreate() {
		// The context is set before launchPOA so that the setup call can already use it.
		this.setApplicationContextSDK();
		this.launchPOA();
		super.onCreate();
	}

	public void setApplicationContextSDK() {
		WalletUtils.setContext(this.getApplicationContext());
	}
}
