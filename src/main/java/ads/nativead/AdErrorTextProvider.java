/*
 * Picks, from a variant number fixed at construction, the key identifier this native ad provider
 * passes to the inherited getAdsKey for its high and medium tiers, and the error code it reports.
 * All three methods switch on the same variant, so one variant yields a matching pair of keys and
 * one code. Variants outside 0 to 5 take the default branch.
 */
package ads.nativead;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class AdErrorTextProvider extends NativeAdProvider {
    /**
     * Set once by the caller. Any value other than 0 to 5 acts like the default case.
     */
    public final int variant;

    public AdErrorTextProvider(int i) {
        this.variant = i;
    }

    @Override
    public final String getHighAdsKey(Context context, int i) {
        // Variants 2, 4, 5 and the default pass the same identifier, so only 0, 1 and 3 differ
        // here. The context null check runs inside each branch, before getAdsKey.
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                return getAdsKey(context, i, 6325);
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                return getAdsKey(context, i, 6322);
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                return getAdsKey(context, i, 6319);
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                return getAdsKey(context, i, 6327);
            case 4:
                Intrinsics.checkNotNullParameter(context, "context");
                return getAdsKey(context, i, 6319);
            case 5:
                Intrinsics.checkNotNullParameter(context, "context");
                return getAdsKey(context, i, 6319);
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                return getAdsKey(context, i, 6319);
        }
    }

    /**
     * Each listed variant has its own code. For example, variant 3 returns 306 and an unlisted
     * variant such as 9 returns 300.
     */
    public final int getErrorCode() {
        switch (this.variant) {
            case 0:
                return 304;
            case 1:
                return 303;
            case 2:
                return 308;
            case 3:
                return 306;
            case 4:
                return 301;
            case 5:
                return 302;
            default:
                return 300;
        }
    }

    @Override
    public final String getMediumAdsKey(Context context, int i) {
        // Same shape as getHighAdsKey. Variant 3 uses one identifier for both tiers; every other
        // variant uses a value one below its high-tier one, e.g. 6325 and 6324 for variant 0.
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                return getAdsKey(context, i, 6324);
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                return getAdsKey(context, i, 6321);
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                return getAdsKey(context, i, 6318);
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                return getAdsKey(context, i, 6327);
            case 4:
                Intrinsics.checkNotNullParameter(context, "context");
                return getAdsKey(context, i, 6318);
            case 5:
                Intrinsics.checkNotNullParameter(context, "context");
                return getAdsKey(context, i, 6318);
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                return getAdsKey(context, i, 6318);
        }
    }
}
