// Stands in for the ads SDK's attribution info (reason text and its ping url).
package attribution;

public final class ReasonPingInfo {
    public final String reason;
    public final String pingUrl;

    public ReasonPingInfo(String reason, String pingUrl) {
        this.reason = reason;
        this.pingUrl = pingUrl;
    }
}
