package app.sticker;

// Runs a HomeFragment slide callback on its UI thread; kind 0 is the slide down.
public final class HomeFragmentRunnable implements Runnable {
    private final HomeFragment fragment;
    private final int kind;

    public HomeFragmentRunnable(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            fragment.onSlideDown();
        }
    }
}
