// Stand-in for Play Core's per-entry split copy step.
package ziptasks;

public final class ZipEntryHandler {
    public ZipEntryHandler(Object owner, int kind) {
    }
}
