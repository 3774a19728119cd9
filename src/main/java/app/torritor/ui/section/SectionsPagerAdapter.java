package app.torritor.ui.section;

import android.content.Context;

import l.l.d.r_2;
import l.l.d.w;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ua.com.zenrilor.torritor.MainActivity;
import ua.com.zenrilor.torritor.R;

/**
 * Pager adapter for the tabs; extra-large screens use a reduced set of tabs.
 */
public final class SectionsPagerAdapter extends w {
    /**
     * Index i titles section i+1. The order must match the layout switch in SectionFragment.K.
     */
    public static final int[] fullTabTitles = {R.string.home, R.string.daily_forecast, R.string.radar,
            R.string.location, R.string.title_activity_settings};
    public static final int[] reducedTabTitles = {R.string.home, R.string.radar, R.string.location,
            R.string.title_activity_settings};
    public final Context context;

    public SectionsPagerAdapter(@NotNull Context context, @NotNull r_2 fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public int c() {
        // Gives 4 tabs on extra-large screens and 5 elsewhere. Follows the same flag that
        // SectionFragment uses.
        return MainActivity.isXLargeScreen ? reducedTabTitles.length : fullTabTitles.length;
    }

    @Override
    @Nullable
    public CharSequence e(int position) {
        // Titles are given only on extra-large screens; elsewhere this returns null. A position of
        // 4 or more throws there.
        return MainActivity.isXLargeScreen ? context.getResources().getString(reducedTabTitles[position]) : null;
    }
}
