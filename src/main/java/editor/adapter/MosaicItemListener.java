package editor.adapter;

/** Marks the mosaic panel that the style list reports picks to. */
public interface MosaicItemListener {
}
