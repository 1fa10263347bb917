// Stand-in for Firebase Crashlytics' analytics event receiver.
package hh;

import android.os.Bundle;

public interface a_2 {
    void e(String name, Bundle params);
}
