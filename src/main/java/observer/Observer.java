package observer;

// Page and result events of a pager.
public interface Observer {
    void onOffsetChanged(int position, float offset);

    void onSelected(int position);

    void onStateChanged(int state);

    void onResult(Object result);
}
