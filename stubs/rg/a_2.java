// Stand-in for Play split install's error code parser; an unknown code is INTERNAL_ERROR (-100).
package rg;

public final class a_2 {
    public static int a(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -100;
        }
    }
}
