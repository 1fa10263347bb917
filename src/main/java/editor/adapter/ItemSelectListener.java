/*
 * Callback that receives the adapter position of a newly selected item.
 */
package editor.adapter;

public interface ItemSelectListener {
    void onItemSelected(int i);
}
