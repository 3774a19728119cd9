package app.weather.ui;

import kotlin.reflect.KDeclarationContainer;

import ua.com.zenrilor.torritor.MainActivity;

/**
 * Bound reference to MainActivity.showNoLocationsNotification. The strings from e and getName must
 * stay in step with that method's name and signature.
 */
public final class NoLocationsNotifier extends r.q.c.h implements r.q.b.a {
    public NoLocationsNotifier(MainActivity activity) {
        super(0, activity);
    }

    @Override
    public final KDeclarationContainer c() {
        return r.q.c.o_2.a(MainActivity.class);
    }

    @Override
    public final String e() {
        return "showNoLocationsNotification()V";
    }

    @Override
    public final String getName() {
        return "showNoLocationsNotification";
    }

    @Override
    public Object invoke() {
        MainActivity.accessShowNoLocationsNotification((MainActivity) f);
        return r.m_2.a;
    }
}
