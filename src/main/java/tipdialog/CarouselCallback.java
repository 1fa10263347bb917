package tipdialog;

/** Marks the home carousel's callback; callers use it as a PreViewUpdateCoroutine. */
public interface CarouselCallback {
}
