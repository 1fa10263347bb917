// Stands in for Play Core's SplitCompat install context: the app context, split storage and verifier.
package splitemulation;

import android.content.Context;

import app.support.MultiHolder;
import splitfiles.SplitStorage;

public final class SplitInstallContext {
    public final Context context;
    public final SplitStorage storage;
    public final MultiHolder verifier;

    public SplitInstallContext(Context context, SplitStorage storage, MultiHolder verifier) {
        this.context = context;
        this.storage = storage;
        this.verifier = verifier;
    }
}
