/*
 * Keeps interstitial controllers keyed by int and, on clear, resets each one's loaded state and
 * loader reference without removing it from the map.
 */
package ads.cache;

import android.util.SparseArray;

import app.ads.rule.AdsKeyRule;

import com.fenvaro.promotion.ads.rule.InterstitialAdController;

public abstract class InterstitialCache implements AdCacheClearable {
    /**
     * 广告缓存集合：存储所有广告控制器实例
     */
    public final SparseArray entries = new SparseArray<>();

    /**
     * 清理所有缓存的广告资源
     * <p>
     * 遍历并清理所有缓存的广告实例，释放资源
     */
    @Override
    public final void clear() {
        final SparseArray entries = this.entries;
        for (int i = 0, size = entries.size(); i < size; ++i) {
            // Each value must be an InterstitialAdController that is also an AdsKeyRule, or the
            // double cast throws.
            AdsKeyRule controller = (AdsKeyRule) (InterstitialAdController) entries.valueAt(i);
            // Entries themselves are kept, so a later load can reuse the same controller.
            controller.loaded = false;
            controller.adLoader = null;
        }
    }
}
