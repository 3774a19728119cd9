package ua.com.zenrilor.torritor;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;

public final class MyWebView extends WebView {
	public MyWebView(@NotNull Context context, @NotNull AttributeSet attrs) {
		// Nothing can run before super(), so the context substitution has to happen inside its
		// argument, through a static helper.
		super(configure(context), attrs);
	}

	// Context built from an empty configuration, passed to the WebView instead of the caller's
	private static final Context configure(Context context) {
		Configuration config = new Configuration();
		return context.createConfigurationContext(config);
	}
}
