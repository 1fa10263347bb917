/*
 * Base for filter settings: an effect id, an intensity that starts at 0, and a max/min range that
 * each subclass fixes, with 1 to -1 when the no-argument constructor is used.
 */
package filter;

import effect.EffectId;

import kotlin.jvm.internal.Intrinsics;

public abstract class FilterBase {
    public EffectId filterId;
    public float intensity;
    public float maxValue;
    public float minValue;

    public FilterBase(EffectId filterId, float maxValue, float minValue) {
        Intrinsics.checkNotNullParameter(filterId, "filterId");
        this.filterId = filterId;
        this.intensity = 0.0f;
        this.maxValue = maxValue;
        this.minValue = minValue;
    }

    public FilterBase() {
        this(EffectId.ORIGINAL, 1.0f, -1.0f);
    }

    public final void setFilterId(EffectId filterId) {
        this.filterId = filterId;
    }
}
