/*
 * Callback that OperateViewHolder calls with the adapter position of a tapped operate row.
 */
package editor.adapter;

public interface OnOperateListener {
    void onOperateSelected(int position);
}
