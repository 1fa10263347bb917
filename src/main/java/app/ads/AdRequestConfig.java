/*
 * Immutable snapshot of ad request targeting taken from a CoverSelectionListener: scalar fields
 * are copied, while four collections become read-only views over the listener's own collections.
 */
package app.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import ads.CoverSelectionListener;

public final class AdRequestConfig {
    public final boolean childDirected;
    public final Date date;
    public final Bundle extras;
    public final int gender;
    public final ArrayList keywords;
    public final int requestAgent;
    public final int tagForUnderAge;
    public final Set contentTypes;
    public final Set categoryExclusions;
    public final Set testDeviceIds;
    public final Bundle mediationExtras;
    public final Map customTargeting;

    public AdRequestConfig(CoverSelectionListener coverSelectionListener) {
        date = coverSelectionListener.date;
        keywords = coverSelectionListener.keywords;
        gender = coverSelectionListener.gender;
        // Collections.unmodifiableSet wraps rather than copies, so later changes to the listener's
        // set still show through, and a null source set throws NullPointerException here.
        contentTypes = Collections.unmodifiableSet(coverSelectionListener.contentTypes);
        // The Bundles, the date and the keywords list are shared by reference, so mutating them
        // after construction changes this config too.
        extras = coverSelectionListener.extras;
        customTargeting = Collections.unmodifiableMap(coverSelectionListener.customTargeting);
        requestAgent = coverSelectionListener.requestAgent;
        testDeviceIds = Collections.unmodifiableSet(coverSelectionListener.testDevices);
        mediationExtras = coverSelectionListener.mediationExtras;
        categoryExclusions = Collections.unmodifiableSet(coverSelectionListener.categoryExclusions);
        childDirected = coverSelectionListener.childDirected;
        tagForUnderAge = coverSelectionListener.tagForUnderAge;
    }


}
