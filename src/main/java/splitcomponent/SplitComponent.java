package splitcomponent;

import app.inject.InstanceProvider;
import com.google.android.gms.internal.ads.kh1;
import split.SplitManager;

/** Split-install component: provides the one SplitManager of the process. */
public final class SplitComponent {
    public final Object managerProvider;

    public SplitComponent(kh1 moduleContext) {
        managerProvider = new InstanceProvider(new SplitManager(moduleContext.a));
    }
}
