package editor.adapter;

public interface LayoutSelectListener {
}
