// Stands in for Play Core's split copy/verify callback.
package splitcallbacks;

public interface InstallCallback {
    void notifyVerified();

    void notifyInstalled();

    void notifyError(int code);
}
