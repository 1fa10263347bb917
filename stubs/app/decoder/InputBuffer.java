// Stands in for ExoPlayer's decoder input buffer (its flags).
package app.decoder;

public class InputBuffer {
    public int flags;

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
