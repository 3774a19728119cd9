/*
 * Provides one shared, do-nothing callback for MobileAds.initialize; the initialization status it
 * receives is ignored.
 */
package ua.com.zenrilor.torritor;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpAdListener implements OnInitializationCompleteListener
{
	public static final NoOpAdListener INSTANCE = new NoOpAdListener();

	@Override
	public final void onInitializationComplete(InitializationStatus status) {
	}
}
