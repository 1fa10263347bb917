package editor.adapter;

/** The text panel, told when a text background is picked. */
public interface TextBackgroundListener {
}
