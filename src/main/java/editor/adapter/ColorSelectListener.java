package editor.adapter;

/** The background panel as the listener of its group tabs (CollageHeadViewHolder). */
public interface ColorSelectListener {
}
