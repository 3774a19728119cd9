package app.torritor.ui.section;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import l.o.b0;
import l.o.d0;
import l.o.e0;
import l.o.g0;
import l.o.h0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ua.com.zenrilor.torritor.MainActivity;
import ua.com.zenrilor.torritor.R;

/**
 * One page of the tab pager. Its section number selects the layout it inflates.
 */
public final class SectionFragment extends Fragment {
    /**
     * The fragment argument representing the section number for a fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    public SectionViewModel viewModel;
    public int sectionNumber = 1;

    @Override
    public void H(@Nullable Bundle savedInstanceState) {
        super.H(savedInstanceState);
        // Reuses the SectionViewModel kept in this fragment's store under the default key, so it
        // outlives recreation of the fragment. Otherwise the factory creates one and stores it.
        h0 store = k();
        d0 factory = i();
        String canonicalName = SectionViewModel.class.getCanonicalName();
        // Local and anonymous classes have no canonical name, so they cannot form the key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<SectionViewModel> modelClass = SectionViewModel.class;
        // The key must equal the default provider key so that other lookups of this class find the
        // same instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        b0 model = store.a.get(key);
        if (modelClass.isInstance(model)) {
            // A factory of type g0 is handed the reused model through b.
            if (factory instanceof g0) {
                ((g0) factory).b(model);
            }
        } else {
            model = factory instanceof e0 ? ((e0) factory).c(key, SectionViewModel.class)
                    : factory.a(SectionViewModel.class);
            // An object of another class under the same key is replaced, and a() is called on it.
            b0 previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (SectionViewModel) model;
        // Missing arguments default to section 1. A Bundle without the key yields 0 from getInt,
        // and 0 inflates no view.
        Bundle arguments = this.j;
        int number;
        if (arguments != null) {
            number = arguments.getInt(ARG_SECTION_NUMBER);
        } else {
            number = 1;
        }
        sectionNumber = number;
        SectionViewModel model1 = viewModel;
        if (model1 != null) {
            // Pushes the number into sectionLiveData for the title mapping.
            model1.sectionLiveData.g(number);
        }
    }

    @Override
    @Nullable
    public View K(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // Extra-large screens have no daily graph page, so the numbers shift: settings is 4 here
        // but 5 on other screens. Keep this in step with the tab arrays in SectionsPagerAdapter.
        if (MainActivity.isXLargeScreen) {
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
                // Numbers outside 1 to 4 return a null view.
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
                // Numbers outside 1 to 5 return a null view.
                default:
                    break;
            }
        }
        return view;
    }

    @Override
    public void L() {
        H = true;
    }
}
