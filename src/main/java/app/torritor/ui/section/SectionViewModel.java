/*
 * Holds the section number for one page, which SectionFragment writes in onCreate; the constructor
 * passes this LiveData through Transformations.map with SectionTitleMapper.
 */
package app.torritor.ui.section;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public final class SectionViewModel extends ViewModel {
    public final MutableLiveData<Integer> sectionLiveData = new MutableLiveData<>();

    public SectionViewModel() {
        // Maps the section number to its title text
        SectionTitleMapper mapper = SectionTitleMapper.INSTANCE;
        Transformations.map(sectionLiveData, mapper);
    }
}
