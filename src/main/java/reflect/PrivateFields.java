// Reads a private field of a library object (null when it has none or it cannot be read).
package reflect;

import java.lang.reflect.Field;

public final class PrivateFields {
    private PrivateFields() {
    }

    public static Object get(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
