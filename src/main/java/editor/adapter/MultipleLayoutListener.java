package editor.adapter;

public interface MultipleLayoutListener {
}
