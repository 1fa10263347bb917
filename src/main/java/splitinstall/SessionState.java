/*
 * Value object passed to split-install state listeners; the byte counts show download progress.
 */
package splitinstall;

import java.util.ArrayList;

/** State of one split-install session, with Play's status codes (5 installed, 6 failed). */
public final class SessionState {
    public final int status;
    public final long bytesDownloaded;
    public final long totalBytes;
    private final ArrayList<String> languages;

    public SessionState(int status, long bytesDownloaded, long totalBytes, ArrayList<String> languages) {
        this.status = status;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
        this.languages = languages;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it also show in this
     * state.
     */
    public ArrayList<String> languages() {
        return languages;
    }
}
