/*
 * Supplies the pages and tab titles for the section pager, creating a SectionFragment for each
 * position with section number position + 1. The page count and titles depend on
 * MainActivity.isTablet: tablets use the four-entry reduced list and phones use the five-entry
 * full list.
 */
package app.torritor.ui.section;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ua.com.zenrilor.torritor.MainActivity;
import ua.com.zenrilor.torritor.R;

/**
 * Pager adapter for the tabs; extra-large screens use a reduced set of tabs.
 */
public final class SectionsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Index i titles section i+1. The order must match the layout switch in SectionFragment.onCreateView.
     */
    public static final int[] fullTabTitles = {R.string.home, R.string.daily_forecast, R.string.radar,
            R.string.location, R.string.title_activity_settings};
    /**
     * Index i titles tablet section i+1, so the order must follow the tablet branch of
     * SectionFragment.onCreateView.
     */
    public static final int[] reducedTabTitles = {R.string.home, R.string.radar, R.string.location,
            R.string.title_activity_settings};
    public final Context context;

    public SectionsPagerAdapter(@NotNull Context context, @NotNull FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        return SectionFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return MainActivity.isTablet ? reducedTabTitles.length : fullTabTitles.length;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        // Only tablets get titles; on phones every title is null. The position must be below 4, or
        // the array index throws.
        return MainActivity.isTablet ? context.getResources().getString(reducedTabTitles[position]) : null;
    }
}
