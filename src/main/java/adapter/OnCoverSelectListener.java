package adapter;

public interface OnCoverSelectListener {
}
