package provider;

import java.util.Map;

/** Names of the view model classes the activity's view model factory can build, as map keys. */
public final class ClassKeyMap {
    public final Map keys;

    public ClassKeyMap(Map keys) {
        this.keys = keys;
    }
}
