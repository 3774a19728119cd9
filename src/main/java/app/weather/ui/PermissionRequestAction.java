package app.weather.ui;

import ua.com.zenrilor.torritor.MainActivity;

/**
 * Captures the activity, permission names and request code so that the call in invoke can run
 * later.
 */
public final class PermissionRequestAction extends r.q.c.j_2 implements r.q.b.a {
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
        l.i.d.a.l(activity, permissions, requestCode);
        return r.m_2.a;
    }
}
