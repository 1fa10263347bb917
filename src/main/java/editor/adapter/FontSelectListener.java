package editor.adapter;

/** The text panel, told when a font is picked in the font list. */
public interface FontSelectListener {
}
