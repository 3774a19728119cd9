/*
 * Builds one pager page whose content depends on a 1-based section number. The number travels in
 * the fragment's arguments from newInstance. onCreate reads it back into sectionNumber and the
 * fragment-scoped SectionViewModel. onCreateView then picks a layout from it, using separate
 * tables for tablets (four sections) and phones (five). onCreate must run before onCreateView,
 * which the fragment lifecycle ensures; otherwise the default of 1 would be used.
 */
package app.torritor.ui.section;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ua.com.zenrilor.torritor.MainActivity;
import ua.com.zenrilor.torritor.R;

public final class SectionFragment extends Fragment {
    /**
     * The fragment argument representing the section number for a fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    public SectionViewModel viewModel;
    /**
     * Defaults to 1 so that a fragment created without arguments shows the first section.
     */
    public int sectionNumber = 1;

    /**
     * Pager position i holds section i + 1.
     */
    @NotNull
    public static SectionFragment newInstance(int sectionNumber) {
        SectionFragment fragment = new SectionFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // Scoped to this fragment's own store, so each page keeps a separate view model that
        // survives configuration changes.
        viewModel = new ViewModelProvider(store, factory).get(SectionViewModel.class);
        Bundle arguments = getArguments();
        int number;
        if (arguments != null) {
            // If arguments exist but lack the key, getInt gives 0, which no case matches, so
            // onCreateView returns null.
            number = arguments.getInt(ARG_SECTION_NUMBER);
        } else {
            number = 1;
        }
        sectionNumber = number;
        if (viewModel != null) {
            viewModel.sectionLiveData.setValue(number);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // Tablets have no daily graph page, so the same number maps to different layouts: section
        // 2 is the radar on a tablet but the daily graph on a phone.
        if (MainActivity.isTablet) {
            switch (sectionNumber) {
                case 1:
                    view = inflater.inflate(R.layout.main_view, container, false);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.activity_radar, container, false);
                    break;
                case 3:
                    view = inflater.inflate(R.layout.activity_add_locationctivity, container, false);
                    break;
                case 4:
                    view = inflater.inflate(R.layout.settings, container, false);
                    break;
                // Numbers outside the table leave view null, so the page has no content.
                default:
                    break;
            }
        } else {
            switch (sectionNumber) {
                case 1:
                    view = inflater.inflate(R.layout.main_view, container, false);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.daily_graph, container, false);
                    break;
                case 3:
                    view = inflater.inflate(R.layout.activity_radar, container, false);
                    break;
                case 4:
                    view = inflater.inflate(R.layout.activity_add_locationctivity, container, false);
                    break;
                case 5:
                    view = inflater.inflate(R.layout.settings, container, false);
                    break;
                default:
                    break;
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
