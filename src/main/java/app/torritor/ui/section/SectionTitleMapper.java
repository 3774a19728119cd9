/*
 * Turns a section number into a greeting string, so 3 becomes "Hello world from section: 3"; a
 * null number throws instead of being appended.
 */
package app.torritor.ui.section;

import kotlin.jvm.internal.Intrinsics;

public final class SectionTitleMapper<I, O> implements androidx.arch.core.util.Function {
    public static final SectionTitleMapper INSTANCE = new SectionTitleMapper<>();

    @Override
    public Object apply(Object o) {
        Integer input = (Integer) o;
        StringBuilder builder = new StringBuilder("Hello world from section: ");
        if (input == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return builder.append(input.intValue()).toString();
    }
}
