// Stand-in for the ads SDK's ad request builder: network extras by adapter class name and test device ids.
package ads;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class CoverSelectionListener {
    public final Bundle extras = new Bundle();
    public final Set<String> testDevices = new HashSet<>();
}
