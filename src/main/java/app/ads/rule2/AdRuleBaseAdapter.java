/*
 * Declares a final subclass of SplashCache that adds no members or behaviour.
 */
package app.ads.rule2;

import ads.cache.SplashCache;

public final class AdRuleBaseAdapter extends SplashCache {
}
