package editor.adapter;

/** The panel told about picks in the magic brush list. */
public interface MagicListener {
}
