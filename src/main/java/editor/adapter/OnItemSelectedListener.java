/*
 * Callback that receives the position and FilterItem of a newly selected filter row.
 */
package editor.adapter;

import model.FilterItem;
public interface OnItemSelectedListener {
    void onItemSelected(int i, FilterItem filterItem);
}
