package ads.cache;

import android.util.SparseArray;

import com.fenvaro.promotion.ads.rule.NativeAdController;

/**
 * Cache of NativeAdController entries keyed by int.
 */
public abstract class RewardCache implements AdCacheClearable {
    /**
     * 广告缓存集合：存储所有广告控制器实例
     */
    public final SparseArray entries = new SparseArray<>();

    /**
     * 遍历所有缓存的广告实例
     */
    @Override
    public final void clear() {
        final SparseArray entries = this.entries;
        // Each entry is only cast; a wrong type throws ClassCastException, and nothing is
        // released.
        for (int i = 0, size = entries.size(); i < size; ++i) {
            ((NativeAdController) entries.valueAt(i)).getClass();
        }
    }
}
