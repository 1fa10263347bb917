// Stands in for Firebase measurement's event name mapping between two parallel name lists.
package names;

public final class EventNameMapper {
    private EventNameMapper() {
    }

    public static String map(String name, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
