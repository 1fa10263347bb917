// Stand-in for Play split install's local install callback.
package splitinstall;

public interface InstallCallback {
    void onVerificationDone();

    void onInstalled();

    void onFailed(int errorCode);
}
