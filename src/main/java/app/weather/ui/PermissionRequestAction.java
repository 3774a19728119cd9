/*
 * Captures an activity, a permission list and a request code so that the permission request runs
 * only when invoked. The outcome arrives in the activity's permission callback, tagged with that
 * code. The array is stored without copying.
 */
package app.weather.ui;

import ua.com.zenrilor.torritor.MainActivity;

public final class PermissionRequestAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MainActivity activity;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRequestAction(MainActivity activity, String[] permissions, int requestCode) {
        super(0);
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public Object invoke() {
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return kotlin.Unit.INSTANCE;
    }
}
