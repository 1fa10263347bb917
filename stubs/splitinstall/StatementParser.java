// Stand-in for the analytics SDK's script statement reader: no script runs here, every statement reads as undefined.
package splitinstall;

import com.google.android.gms.internal.measurement.n_2;

public final class StatementParser {
    private StatementParser() {
    }

    public static n_2 parse(Object statement) {
        return n_2.S;
    }
}
