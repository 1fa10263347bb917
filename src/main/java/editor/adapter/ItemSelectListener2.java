/*
 * Receives the adapter position when a tap moves FreeAdapter's selection to another row.
 */
package editor.adapter;

public interface ItemSelectListener2 {
    void onItemSelected(int position);
}
