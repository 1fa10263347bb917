/*
 * Receives the adapter position of every tapped category effect row, including repeat taps.
 */
package editor.adapter;

public interface ItemClickListener {
    void onItemClick(int position);
}
