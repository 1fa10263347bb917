/*
 * Adds nothing to NativeAdCache and only gives it a final, named subtype.
 */
package ui.sheet;

import ads.cache.NativeAdCache;

public final class NoopSheetProvider extends NativeAdCache {

}
