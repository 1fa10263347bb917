// Stands in for Firebase measurement's install referrer service connection.
package measurement;

public final class ReferrerRequest {
    public ReferrerHolder holder;
    public String packageName;
}
