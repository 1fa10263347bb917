// Stands in for the ads SDK's step that drops the images that failed to load.
package com.google.android.gms.internal.ads;

import com.google.common.base.Function;
import java.util.ArrayList;
import java.util.List;

public final class f70 implements Function {
    public static final f70 a = new f70();

    @Override
    public Object apply(Object images) {
        ArrayList result = new ArrayList();
        for (Object image : (List) images) {
            if (image != null) {
                result.add(image);
            }
        }
        return result;
    }
}
