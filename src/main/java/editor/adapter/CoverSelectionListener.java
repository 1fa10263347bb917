package editor.adapter;

public class CoverSelectionListener {
}
