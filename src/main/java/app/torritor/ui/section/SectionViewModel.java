package app.torritor.ui.section;

import l.o.a0;
import l.o.b0;
import l.o.p_2;
import l.o.r_2;

public final class SectionViewModel extends b0 {
    public final r_2<Integer> sectionLiveData = new r_2<>();

    public SectionViewModel() {
        // Maps the section number to its title text
        SectionTitleMapper mapper = SectionTitleMapper.INSTANCE;
        p_2 title = new p_2<>();
        a0 observer = new a0(title, mapper);
        p_2.a source = new p_2.a<>(sectionLiveData, observer);
        // The same source already registered with another observer is an error. A new source is
        // started at once only when title.c is above zero.
        p_2.a existing = (p_2.a) title.k.h(sectionLiveData, source);
        if (existing != null && existing.b != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        if (existing == null && title.c > 0) {
            source.b();
        }
    }
}
