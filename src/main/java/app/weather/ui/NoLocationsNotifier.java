package app.weather.ui;

import kotlin.reflect.KDeclarationContainer;

import ua.com.zenrilor.torritor.MainActivity;

/**
 * Bound reference to MainActivity.showNoLocationDialog. The strings from getSignature and getName
 * must stay in step with that method's name and signature.
 */
public final class NoLocationsNotifier extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function0 {
    public NoLocationsNotifier(MainActivity activity) {
        super(0, activity);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainActivity.class);
    }

    @Override
    public final String getSignature() {
        return "showNoLocationDialog()V";
    }

    @Override
    public final String getName() {
        return "showNoLocationDialog";
    }

    @Override
    public Object invoke() {
        MainActivity.forwardNoLocationDialog((MainActivity) getBoundReceiver());
        return kotlin.Unit.INSTANCE;
    }
}
