/*
 * A LinearLayout for the daily forecast page that ties itself to MainActivity.instance while
 * attached. On attach it registers as the activity's dailyForecastView, asks the bound service for
 * data when one is available, and fills the graph with ten dated placeholder entries. It then
 * launches a main-thread job to render them, applies the light or dark theme, and either shows ads
 * at once or queues showAds on the activity. On detach it unregisters and launches
 * HideAdsCoroutine, so the activity's reference is only non-null while the view is on screen.
 */
package ua.com.zenrilor.torritor;

import android.content.Context;
import android.os.Message;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.weather.ui.DailyForecastEntry;
import app.weather.ui.HideAdsCoroutine;
import app.weather.ui.LocationManager;
import app.weather.ui.RenderEmptyDailyGraphsJob;
import app.weather.ui.WeatherIconProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import org.jetbrains.annotations.NotNull;

public final class DailyForecast extends LinearLayout
{

	public AdView adView;

	/**
	 * A null context or attrs fails the Kotlin intrinsic check and throws. That check runs only
	 * after the LinearLayout constructor has already run.
	 */
	public DailyForecast(@NotNull Context context, @NotNull AttributeSet attrs) {
		super(context, attrs);
		if (context == null) {
			Intrinsics.checkNotNullParameter(context, "context");
			throw null;
		} else if (attrs == null) {
			Intrinsics.checkNotNullParameter(attrs, "attrs");
			throw null;
		}
	}

	/**
	 * Static entry point through which ShowAdsReference.invoke reaches the instance method.
	 */
	public static final void showAdsOn(DailyForecast forecast) {
		forecast.showAds();
	}

	public final void applyTheme() {
		ImageView temperatureButton = (ImageView) findViewById(R.id.daily_temperature_button);
		ImageView precipitationButton = (ImageView) findViewById(R.id.daily_precipitation_button);
		ImageView windButton = (ImageView) findViewById(R.id.daily_wind_button);
		Context context = getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		int color;
		int filterColor;
		// The light theme pairs the light background with the main text color as the icon tint.
		// Otherwise the dark background is paired with the dark text color.
		if (LocationManager.Companion.isLightTheme(context)) {
			color = ContextCompat.getColor(getContext(), R.color.light_bg);
			filterColor = ContextCompat.getColor(getContext(), R.color.textColorMain);
		} else {
			color = ContextCompat.getColor(getContext(), R.color.dark_bg);
			filterColor = ContextCompat.getColor(getContext(), R.color.textColorDark);
		}
		DailyGraph dailyGraph = (DailyGraph) findViewById(R.id.daily_graph);
		// The graph is redrawn only after it reports init, so applyTheme is a no-op for the graph
		// before it is ready.
		if (dailyGraph != null && dailyGraph.init) {
			dailyGraph.prepareDraw();
		}
		setBackgroundColor(color);
		ViewParent parent = getParent();
		// The parent gets the same background, but only when it is a View.
		View parentView = (View) (!(parent instanceof View) ? null : parent);
		if (parentView != null) {
			parentView.setBackgroundColor(color);
		}
		if (temperatureButton != null) {
			temperatureButton.setBackgroundResource(WeatherIconProvider.IconResolver.INSTANCE.resolveLightOrDark("temperature", context));
		}
		if (precipitationButton != null) {
			precipitationButton.setBackgroundResource(WeatherIconProvider.IconResolver.INSTANCE.resolveLightOrDark("umbrella", context));
		}
		if (windButton != null) {
			windButton.setBackgroundResource(WeatherIconProvider.IconResolver.INSTANCE.resolveLightOrDark("wind", context));
		}
		if (temperatureButton != null) {
			temperatureButton.setColorFilter(filterColor);
		}
		if (precipitationButton != null) {
			precipitationButton.setColorFilter(filterColor);
		}
		if (windButton != null) {
			windButton.setColorFilter(filterColor);
		}
	}

	/**
	 * Does nothing when LocationManager.sFlag is set. The ad view is looked up in the activity
	 * rather than in this layout, so with no activity, or no such view, initialization still runs
	 * but no ad is shown or loaded.
	 */
	public final void showAds() {
		if (!LocationManager.sFlag) {
			MobileAds.initialize(getContext(), NoOpAdListener.INSTANCE);
			MainActivity activity = MainActivity.instance;
			this.adView = activity != null ? (AdView) activity.findViewById(R.id.daily_page_add) : null;
			if (this.adView != null) {
				this.adView.setVisibility(View.VISIBLE);
			}
			AdRequest adRequest = new AdRequest.Builder().build();
			if (this.adView != null) {
				// The logger is attached before loadAd, so callbacks from that load are logged.
				this.adView.setAdListener(new AdEventLogger());
			}
			if (this.adView != null) {
				this.adView.loadAd(adRequest);
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (MainActivity.instance != null) {
			MainActivity.instance.dailyForecastView = this;
		}
		// The update message is sent only when the activity exists, holds a service messenger and
		// is bound. Replies go to the activity's replyMessenger. A RemoteException is printed and
		// otherwise ignored.
		if (!(MainActivity.instance == null || MainActivity.instance.serviceMessenger == null || !MainActivity.instance.serviceBound)) {
			Message update = Message.obtain(null, 6);
			update.replyTo = MainActivity.instance.replyMessenger;
			try {
				if (MainActivity.instance.serviceMessenger != null) {
					MainActivity.instance.serviceMessenger.send(update);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		DailyGraph dailyGraph = (DailyGraph) findViewById(R.id.daily_graph);
		if (dailyGraph != null) {
			dailyGraph.clearData();
		}
		long now = System.currentTimeMillis();
		// Entry i is dated now + i × 86,400,000 ms. For example, i = 2 gives now + 172,800,000.
		// The product is computed in int: it is safe up to i = 24 (2,073,600,000), but i = 25
		// would overflow. When no graph is found, no entries are added.
		for (int i = 0; dailyGraph != null && i <= 9; i++) {
			dailyGraph.appendEntry(new DailyForecastEntry(((long) ((i * 1000) * 60 * 60 * 24)) + now));
		}
		BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new RenderEmptyDailyGraphsJob(dailyGraph, null));
		applyTheme();
		// Ads are deferred when there is no activity or its pro config is not yet saved. With an
		// activity and a pendingActions list, a showAds reference is queued. With neither, nothing
		// is queued and no ads are requested from here.
		if (MainActivity.instance == null || !MainActivity.instance.proConfigSaved) {
			// Callable reference to showAds(), queued on the activity for later
			final class ShowAdsReference extends FunctionReference implements Function0 {
				public ShowAdsReference(DailyForecast forecast) {
					super(0, forecast);
				}

				@Override
				public final KDeclarationContainer getOwner() {
					return Reflection.getOrCreateKotlinClass(DailyForecast.class);
				}

				@Override
				public final String getSignature() {
					return "showAds()V";
				}

				@Override
				public final String getName() {
					return "showAds";
				}

				@Override
				public Object invoke() {
					DailyForecast.showAdsOn((DailyForecast) receiver);
					return Unit.INSTANCE;
				}
			}
			List<Function0<Unit>> list = null;
			if (!(MainActivity.instance == null || (list = MainActivity.instance.pendingActions) == null)) {
				list.add(new ShowAdsReference(this));
				return;
			}
			return;
		}
		showAds();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (MainActivity.instance != null) {
			MainActivity.instance.dailyForecastView = null;
		}
		// Clearing dailyForecastView before hiding ads means the activity no longer points to a
		// detached view.
		BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new HideAdsCoroutine(this));
	}
}
