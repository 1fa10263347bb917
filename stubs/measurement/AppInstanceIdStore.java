// Stands in for Firebase measurement's cached app instance id.
package measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdStore {
    public final AtomicReference<String> appInstanceId = new AtomicReference<>();
}
