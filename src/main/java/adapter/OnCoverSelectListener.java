/*
 * Told which cover position was selected, with a dataChange flag.
 */
package adapter;

public interface OnCoverSelectListener {
    void selectPosition(int position, boolean dataChange);
}
