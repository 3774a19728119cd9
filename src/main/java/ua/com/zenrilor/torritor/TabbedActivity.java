/*
 * Shows a tab strip over a view pager whose pages come from SectionsPagerAdapter, and hides the
 * splash view that the shared layout includes.
 */
package ua.com.zenrilor.torritor;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.torritor.ui.section.SectionsPagerAdapter;

import org.jetbrains.annotations.Nullable;

public final class TabbedActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed);
        // No data service is bound here, so nothing waits behind the shared layout's splash screen.
        View splashScreen = findViewById(R.id.splash_screen);
        if ( splashScreen != null ) splashScreen.setVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        // The adapter is built with this activity and the support fragment manager.
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(this, fm);
        ViewPager viewPager = findViewById(R.id.view_pager);

        // The lookups are null-checked, so a layout without the pager or the tabs still opens.
        if ( viewPager != null ) {
            viewPager.setAdapter(adapter);
        }

        TabLayout tabs = findViewById(R.id.tabs);
        if ( tabs != null ) {
            // setupWithViewPager fills the tabs from the adapter's page titles and keeps the
            // selected tab and the current page in sync.
            tabs.setupWithViewPager(viewPager);
        }
    }
}
