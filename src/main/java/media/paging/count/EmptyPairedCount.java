/*
 * A paired count whose item total starts at zero.
 */
package media.paging.count;

public final class EmptyPairedCount extends PairedCountBase {
    protected EmptyPairedCount() {
        super(0);
    }
}
