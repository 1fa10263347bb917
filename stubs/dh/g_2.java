// Stand-in for a Firebase task result: i sets the value, j the failure.
package dh;

public final class g_2 {
    public Object value;
    public Exception error;

    public synchronized void i(Object result) {
        value = result;
    }

    public synchronized void j(Exception failure) {
        error = failure;
    }
}
