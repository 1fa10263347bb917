package editor.adapter;

/** Marks the cutout background screen, which a stroke list reports its picks to. */
public interface CutoutBackgroundListener {
}
