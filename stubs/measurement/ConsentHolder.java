// Stands in for Firebase measurement's stored consent and app instance id preference.
package measurement;

import java.util.EnumSet;

/**
 * Empty here, so all deny; real settings treat unset as granted.
 */
public final class ConsentHolder {
    public final Pref appInstanceIdPref = new Pref();
    private final Settings settings = new Settings();

    public Settings getConsentSettings() {
        return settings;
    }

    public static final class Settings {
        public final EnumSet<ConsentType> granted = EnumSet.noneOf(ConsentType.class);

        public boolean isGranted(ConsentType type) {
            return granted.contains(type);
        }
    }

    public static final class Pref {
        public String value;

        public void save(String value) {
            this.value = value;
        }
    }
}
