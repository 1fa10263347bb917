// Stand-in for the ads SDK's internal error builder (code, message, cause).
package errors;

public final class ErrorFactory {
    public static Object create(int code, String message, Object cause) {
        return code;
    }
}
