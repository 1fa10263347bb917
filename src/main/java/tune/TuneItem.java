package tune;

import effect.EffectId;

/** One entry of the adjust panel: the effect it drives, its range and the value the user set. */
public final class TuneItem {
    public EffectId filterId = EffectId.ORIGINAL;
    /** String resource of the entry's name. */
    public int title;
    public int iconId;
    /** Signed value in percent, between minValue * 100 and maxValue * 100. */
    public float intensity;
    public float minValue = -1f;
    public float maxValue = 1f;
    public float defaultValue;
    public float grainFilm;
    public float grainRoughness;

    public TuneItem() {
    }

    public TuneItem(EffectId filterId, int title, int iconId, float minValue, float maxValue) {
        this.filterId = filterId;
        this.title = title;
        this.iconId = iconId;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public final int getTitleRes() {
        return title;
    }

    public final int getResource() {
        return iconId;
    }

    /** How far the value is from zero, in percent of its range side. */
    public final int getProgress() {
        float side = intensity >= 0 ? maxValue : -minValue;
        return side <= 0 ? 0 : (int) Math.min(100, Math.abs(intensity) / side);
    }
}
