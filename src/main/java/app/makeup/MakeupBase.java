/*
 * Base for makeup items: a sub-option list, empty until replaced, and a chosen sub-option.
 */
package app.makeup;

import java.util.List;

import kotlin.collections.EmptyList;

public abstract class MakeupBase {
    public List subOptions = EmptyList.INSTANCE;
    public MakeupSubOption subOption;

    public final boolean hasSubOptions() {
        return !this.subOptions.isEmpty();
    }
}
