package listener;

/** A poster screen told that its poster list was closed. */
public interface PosterDismissListener {
    void onPosterDismiss();
}
