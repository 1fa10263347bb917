package app.sticker;

/** Banner events of the shop page. */
public final class CoolBanner {
    public interface EventListener {
        void onItemSelected(int position, float value);
    }
}
