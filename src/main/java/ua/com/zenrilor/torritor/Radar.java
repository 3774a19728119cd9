/*
 * A layout that shows a weather radar page in a WebView centred on the active location. loadRadar
 * reads the location from the running MainActivity, and it loads a page only when the coordinates
 * differ from the ones stored in latitude and longitude. Detaching destroys the WebView; attaching
 * again swaps in a fresh MyWebView with the same id and zeroes the stored coordinates, so that the
 * next loadRadar always reloads. Once the page finishes loading, injected script hides parts of
 * it.
 */
package ua.com.zenrilor.torritor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.annotations.NotNull;

public final class Radar extends ConstraintLayout {
	/**
	 * Looked up by R.id.radar_browser on each reload, so after a swap it points at the new view.
	 */
	public WebView browser;
	/**
	 * Coordinates of the page last loaded; 0.0 means nothing loaded yet or a reload is needed.
	 */
	public double latitude;
	public double longitude;

	public Radar(@NotNull Context context, @NotNull AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint({"SetJavaScriptEnabled"})
	public final void loadRadar() {
		try {
			MainActivity mainActivity = MainActivity.instance;
			LocationResult locationResult;
			// Without a running MainActivity or an active location, each coordinate falls back to
			// 20.0.
			double lat = mainActivity != null && (locationResult = mainActivity.getActiveLocation()) != null ? locationResult.lat : 20.0d;

			MainActivity activity = MainActivity.instance;
			double lng = activity != null && (locationResult = activity.getActiveLocation()) != null ? locationResult.lng : 20.0d;

			// Exact double comparison: a reload happens only when a coordinate actually changes,
			// so repeated calls for the same place do nothing.
			if (lat != this.latitude || lng != this.longitude) {
				this.latitude = lat;
				this.longitude = lng;
				this.browser = this.findViewById(R.id.radar_browser);
				WebView browserView = this.browser;
				if (browserView != null) {
					WebSettings settings = browserView.getSettings();
					if (settings != null) {
						settings.setJavaScriptEnabled(true);
					}
				}

				// Coordinates are put into the URL with %s, so they appear as Java prints doubles,
				// for example 50.45 and 30.52.
				String url = String.format("https://www.windy.com/?temp,surface,%s,%s,7", this.latitude, this.longitude);
				WebView loadingView = this.browser;
				if (loadingView != null) {
					loadingView.loadUrl(url);
				}

				WebView clientView = this.browser;
				if (clientView != null) {
					clientView.setWebViewClient(new WebViewClient() {
						@Override
						public void onPageFinished(@NotNull WebView view, @NotNull String url) {
							Log.d("WebView", String.format("Page %s has been loaded", url));

							// Hides the page's app banner, search box and some menu entries
							if (Build.VERSION.SDK_INT >= 19) {
								WebView browserWeb = Radar.this.browser;
								if (browserWeb != null) {
									// The script hides the elements once the "open-in-app" element
									// exists; until then it reschedules itself with a zero timeout
									// and checks again.
									browserWeb.evaluateJavascript("function delIt(){console.log( 'try to delete');var elem = document.getElementById('open-in-app');var elemSearch = document.getElementById('search');if(elem){console.log('elem found');elem.style.display='none';elemSearch.style.display = 'none';document.querySelector('#mobile-menu li:nth-child(4)').style.display = 'none';document.querySelector('#mobile-menu li:nth-child(5)').style.display = 'none';}else{console.log('elem not found');window.setTimeout(function(){delIt()},0);}};delIt();", null);
								}
							} else {
								WebView webView = Radar.this.browser;
								if (webView != null) {
									// Before API 19 evaluateJavascript does not exist, so the same
									// script is run as a "javascript:" URL.
									webView.loadUrl((new StringBuilder()).append("javascript:").append("function delIt(){console.log( 'try to delete');var elem = document.getElementById('open-in-app');var elemSearch = document.getElementById('search');if(elem){console.log('elem found');elem.style.display='none';elemSearch.style.display = 'none';document.querySelector('#mobile-menu li:nth-child(4)').style.display = 'none';document.querySelector('#mobile-menu li:nth-child(5)').style.display = 'none';}else{console.log('elem not found');window.setTimeout(function(){delIt()},0);}};delIt();").toString());
								}
							}
						}
					});
				}
			}
		} catch (Exception e) {
			// Any exception during loading is only printed, and the view stays as it was.
			e.printStackTrace();
		}

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		WebView oldView = this.browser;
		// The field is null on the first attach, so the layout's own WebView is kept and only
		// loaded.
		if (oldView != null) {
			// The last detach destroyed this WebView, so a fresh one takes its place and the page
			// loads again.
			WebView freshView = new MyWebView(getContext(), null);
			freshView.setId(R.id.radar_browser);
			this.removeView(oldView);
			this.addView(freshView, oldView.getLayoutParams());
			// Zeroing the stored coordinates makes the check in loadRadar fail, so the fresh view
			// always gets a page.
			this.latitude = 0.0d;
			this.longitude = 0.0d;
		}
		this.loadRadar();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		WebView browserView = this.browser;
		// The field still holds the destroyed view until the next attach replaces it.
		if (browserView != null) {
			// Releases the WebView once the layout leaves its window; a later attach puts a fresh
			// one in its place.
			browserView.destroy();
		}

	}
}
