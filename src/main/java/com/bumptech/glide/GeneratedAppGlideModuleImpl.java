// Stands in for Glide's generated module: makes Glide.with() hand out w_2 request managers.
package com.bumptech.glide;

import android.content.Context;
import com.bumptech.glide.manager.RequestManagerRetriever;
import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    public GeneratedAppGlideModuleImpl(Context context) { }

    @Override
    Set<Class<?>> getExcludedModuleClasses() { return Collections.emptySet(); }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() { return w_2::new; }
}
