/*
 * Static helpers that reach Android objects only through call, which finds a public method by name
 * and argument types and invokes it. Each helper chains such calls: a cursor column index, a view
 * lookup, system bar heights from framework dimens, the status bar colour with light or dark bar
 * flags, and adding a fragment. Everything is typed as Object, so a wrong name or argument fails
 * at run time, not compile time.
 */
package kotlin.jvm.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// R8-merged helpers (Room column, view lookup, bar sizes/colours, fragment add); Android is reached by reflection, as Robolectric loads kotlin.* outside its sandbox.
public final class j_2 {
    public static int k(Object cursor, String column) {
        return (Integer) call(cursor, "getColumnIndexOrThrow", column);
    }

    public static <T> T g(int id, Object root) {
        return (T) call(root, "findViewById", id);
    }

    public static int l(Object context) {
        return dimen(context, "navigation_bar_height");
    }

    public static int m(Object context) {
        return dimen(context, "status_bar_height");
    }

    static int dimen(Object context, String name) {
        Object res = call(context, "getResources");
        int id = (Integer) call(res, "getIdentifier", name, "dimen", "android");
        // A missing resource id is 0, which gives a height of 0 rather than an exception.
        return id == 0 ? 0 : (Integer) call(res, "getDimensionPixelSize", id);
    }

    public static void n(Object activity, boolean dark, int color, boolean navigation, int mask) {
        Object window = call(activity, "getWindow");
        call(window, "setStatusBarColor", color);
        Object decor = call(window, "getDecorView");
        int flags = (Integer) call(decor, "getSystemUiVisibility");
        // When dark is true the light bits are cleared and other flags are kept; otherwise they
        // are set. Navigation adds one more bit to the status bar's bit.
        int light = navigation ? 0x2010 : 0x2000;
        call(decor, "setSystemUiVisibility", dark ? flags & ~light : flags | light);
    }

    public static void a(Object activity, Object fragment, int container, String tag, boolean backStack, boolean animate) {
        // Each result feeds the next call: the fragment manager, then a new transaction, then add.
        Object transaction = call(call(call(activity, "getSupportFragmentManager"), "beginTransaction"), "add", container, fragment, tag);
        if (backStack) call(transaction, "addToBackStack", tag);
        call(transaction, "commitAllowingStateLoss");
    }

    /** The callers' masks: 16 adds a screen's only fragment, 24 (with 8) a page that back takes off again. */
    public static void b(Object activity, Object fragment, int container, String tag, int mask) {
        // Only bit 8 of mask is read: 24 & 8 is 8, so the page goes on the back stack, while 16 &
        // 8 is 0, so it does not.
        a(activity, fragment, container, tag, (mask & 8) != 0, false);
    }

    public static Object call(Object target, String name, Object... args) {
        // The first public method that fits wins. Integer and Boolean arguments match int and
        // boolean parameters, other primitive parameters never match, and null matches any
        // non-primitive parameter.
        for (Method method : target.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(name) || types.length != args.length) continue;
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++) {
                Class<?> type = types[i] == int.class ? Integer.class : types[i] == boolean.class ? Boolean.class : types[i];
                fits = args[i] == null ? !types[i].isPrimitive() : type.isInstance(args[i]);
            }
            if (!fits) continue;
            try {
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Unchecked exceptions from the target are rethrown unchanged; checked ones are
                // wrapped with the method name.
                if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                throw new IllegalStateException(name, e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(name, e);
            }
        }
        // Reached when no method fits, which includes a right name with wrong argument types.
        throw new NoSuchMethodError(name);
    }
}
