// NavDirections under its shortened name: a is the arguments, b the action id.
package androidx.navigation;

import android.os.Bundle;

public interface z0_2 extends NavDirections {
    Bundle a();
    int b();

    @Override
    default Bundle getArguments() { return a(); }

    @Override
    default int getActionId() { return b(); }
}
