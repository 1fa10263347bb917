/*
 * Declares a final subclass of SplashAdController that adds no members.
 */
package app.ads.rule2;

import com.fenvaro.promotion.ads.rule.SplashAdController;

public final class AdRuleAdapter extends SplashAdController {
}
