/*
 * Builds the adjust panel's twelve tune entries off the main thread and, for kind 8, hands them to
 * a TuneFragment. doInBackground makes a fresh list from tuneItems and copies each matching
 * applied filter's intensity and grain settings from the fragment's appliedTunes. onPostExecute
 * then, on the main thread, refills the fragment's tuneList, gives its adapter a copy and shows
 * the default entry. Other kinds skip both the copying and the hand-off.
 */
package loader;

import android.os.AsyncTask;

import java.util.ArrayList;

import com.fenvaro.lib.photos.editor.view.TuneFragment;
import effect.EffectId;
import filter.FilterParams;
import sweet.selfie.beauty.camera.ar.R;
import tune.TuneItem;

/** Kind 8: fills the adjust panel's list, with the values already applied, and shows its first entry. */
public final class AsyncLoader extends AsyncTask<Object, Void, ArrayList<TuneItem>> {
    /**
     * Cast to TuneFragment only when kind is 8; no other kind reads it here.
     */
    public final Object target;
    public final int kind;

    public AsyncLoader(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The adjustments the panel offers, each with its range (fractions of the full effect). */
    public static ArrayList<TuneItem> tuneItems() {
        ArrayList<TuneItem> items = new ArrayList<>();
        items.add(new TuneItem(EffectId.BRIGHTNESS, R.string.editor_tune_brightness, R.drawable.editor_ic_tune_brightness, -1f, 1f));
        items.add(new TuneItem(EffectId.CONTRAST, R.string.editor_tune_contrast, R.drawable.editor_ic_tune_contrast, -1f, 1f));
        items.add(new TuneItem(EffectId.SATURATION, R.string.editor_tune_saturation, R.drawable.editor_ic_tune_saturation, -1f, 1f));
        items.add(new TuneItem(EffectId.EXPOSURE, R.string.editor_tune_exposure, R.drawable.editor_ic_tune_exposure, -1f, 1f));
        items.add(new TuneItem(EffectId.HIGHLIGHTS, R.string.editor_tune_highlights, R.drawable.editor_ic_tune_highlights, -1f, 1f));
        items.add(new TuneItem(EffectId.SHADOWS, R.string.editor_tune_shadows, R.drawable.editor_ic_tune_shadows, -1f, 1f));
        items.add(new TuneItem(EffectId.TEMPERATURE, R.string.editor_tune_temperature, R.drawable.editor_ic_tune_temperature, -1f, 1f));
        items.add(new TuneItem(EffectId.TINT, R.string.editor_tune_tint, R.drawable.editor_ic_tune_tint, -1f, 1f));
        items.add(new TuneItem(EffectId.HUE, R.string.editor_tune_hue, R.drawable.editor_ic_tune_hue, -1f, 1f));
        // Sharpen, vignette and grain range from 0 to 1, unlike the nine two-sided adjustments
        // above that start at -1.
        items.add(new TuneItem(EffectId.SHARPEN, R.string.editor_tune_sharpen, R.drawable.editor_ic_tune_sharpen, 0f, 1f));
        items.add(new TuneItem(EffectId.VIGNETTE, R.string.editor_tune_vignette, R.drawable.editor_ic_tune_vignette, 0f, 1f));
        items.add(new TuneItem(EffectId.GRAIN, R.string.editor_tune_grain, R.drawable.editor_ic_tune_grain, 0f, 1f));
        return items;
    }

    @Override
    protected ArrayList<TuneItem> doInBackground(Object... params) {
        // A new list on each run, so earlier values never leak into this one.
        ArrayList<TuneItem> items = tuneItems();
        if (kind == 8) {
            TuneFragment fragment = (TuneFragment) target;
            for (TuneItem item : items) {
                for (FilterParams applied : fragment.appliedTunes) {
                    // The inner loop does not stop at a match, so if appliedTunes holds the same
                    // filterId twice, the later entry's values win.
                    if (applied.filterId == item.filterId) {
                        // Scaled by 100 for the list, so an applied intensity of 0.35 shows as 35.
                        item.intensity = applied.intensity * 100f;
                        item.grainFilm = applied.amountSize;
                        item.grainRoughness = applied.grainSize;
                    }
                }
            }
        }
        return items;
    }

    @Override
    protected void onPostExecute(ArrayList<TuneItem> items) {
        if (kind != 8) {
            return;
        }
        TuneFragment fragment = (TuneFragment) target;
        // A null view means the fragment has no view hierarchy now, so nothing is updated.
        if (fragment.getView() == null) {
            return;
        }
        // Refills the fragment's existing list in place instead of assigning a new one.
        fragment.tuneList.clear();
        fragment.tuneList.addAll(items);
        if (fragment.tuneAdapter != null) {
            // The adapter receives a separate copy of the items rather than tuneList itself.
            fragment.tuneAdapter.setItems(new ArrayList<Object>(items));
        }
        // DEFAULT_SELECTION must be a valid index into the twelve items, or items.get throws.
        fragment.showTune(TuneFragment.DEFAULT_SELECTION, items.get(TuneFragment.DEFAULT_SELECTION));
    }
}
