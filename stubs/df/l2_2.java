// Stand-in for Firebase Analytics' init parameters: f the app metadata source, g the init arguments.
package df;

import com.google.android.gms.internal.measurement.zzcl;

public class l2_2 {
    public Object f;
    public zzcl g;
}
