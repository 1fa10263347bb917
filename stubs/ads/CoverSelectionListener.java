// Stand-in for the ads SDK's ad request builder: network extras by adapter class name and test device ids.
package ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CoverSelectionListener {
    public final Bundle extras = new Bundle();
    public final Set<String> testDevices = new HashSet<>();
    public final ArrayList<String> keywords = new ArrayList<>();
    public final Set<String> contentTypes = new HashSet<>();
    public final Set<String> categoryExclusions = new HashSet<>();
    public final Map<String, String> customTargeting = new HashMap<>();
    public final Bundle mediationExtras = new Bundle();
    public Date date;
    public int gender = -1;
    public int requestAgent = -1;
    public int tagForUnderAge = -1;
    public boolean childDirected;
}
