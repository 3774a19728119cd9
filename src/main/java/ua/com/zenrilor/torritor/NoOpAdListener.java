package ua.com.zenrilor.torritor;

import m.e.b.b.a.u.b;
import m.e.b.b.a.u.c;

/**
 * Passed from showAds. The status argument is ignored.
 */
public final class NoOpAdListener implements c
{
	public static final NoOpAdListener INSTANCE = new NoOpAdListener();

	@Override
	public final void a(b status) {
	}
}
