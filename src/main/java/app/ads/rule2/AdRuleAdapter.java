package app.ads.rule2;

import com.fenvaro.promotion.ads.rule.AdRule;

public final class AdRuleAdapter extends AdRule {
}
