// Stands in for the UMP SDK's consent-info update success listener.
package consent;

public interface TaskListener {
    void onConsentInfoUpdateSuccess();
}
