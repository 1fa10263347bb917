package editor.adapter;

/** Marks the folder screen that a storage row reports taps and ticks to. */
public interface StorageListener {
}
