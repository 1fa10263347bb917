// Stands in for Play Core's current split-install session.
package splitcallbacks;

public final class InstallSession {
    public final long sessionId;

    public InstallSession(long sessionId) {
        this.sessionId = sessionId;
    }
}
