package editor;

import ratio.AspectRatio;

/** Told when a ratio is picked in the ratio list. */
public interface RatioListener {
    void onItemSelected(int position, AspectRatio aspectRatio);
}
