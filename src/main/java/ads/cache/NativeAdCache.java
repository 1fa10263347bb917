/*
 * Keeps banner controllers keyed by int; clearing empties each controller's items and runs the
 * cleanup task for each container before stripping that container's child views.
 */
package ads.cache;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.fenvaro.promotion.ads.rule.BannerAdController;

import app.task.Task;

import java.util.Map;

public abstract class NativeAdCache implements AdCacheClearable {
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
            BannerAdController controller = (BannerAdController) entries.valueAt(i);
            controller.items.clear();
            // Each task runs before its container's views are removed.
            for (Map.Entry<ViewGroup, Task> entry : controller.adViews.entrySet()) {
                entry.getValue().execute();
                entry.getKey().removeAllViews();
            }
            // The map is emptied after the loop, because removing entries while iterating
            // entrySet() would throw ConcurrentModificationException.
            controller.adViews.clear();
        }
    }
}
