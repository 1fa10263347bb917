// Stands in for the ads SDK's service locator; only its intent launcher is used.
package app.adservices;

import android.content.Context;
import android.content.Intent;

public final class ServiceLocator {
    public static final ServiceLocator A = new ServiceLocator();
    public final Launcher c = new Launcher();

    public static final class Launcher {
        public void o(Context context, Intent intent) {
            context.startActivity(intent);
        }

        public void B(Context context, Intent intent) {
        }
    }
}
