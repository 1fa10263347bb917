// Runnable dispatcher under its shortened name; kind 24 is DragSelectTouchListener's auto-scroll.
package androidx.activity;

import media.ui.touch.DragSelectTouchListener;

public final class k_2 implements Runnable {
    private final Object target;
    private final int kind;

    public k_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Scrolls by one scrollStep per tick, up or down. It reposts itself every 25 ms until
        // neither flag is set or recyclerView is null.
        if (kind == 24) {
            DragSelectTouchListener listener = (DragSelectTouchListener) target;
            if (listener.recyclerView == null) return;
            if (listener.scrollingUp) {
                listener.recyclerView.scrollBy(0, -listener.scrollStep);
            } else if (listener.scrollingDown) {
                listener.recyclerView.scrollBy(0, listener.scrollStep);
            } else {
                return;
            }
            // Reposting this same runnable keeps the loop going; the earlier returns are what stop
            // it.
            listener.handler.postDelayed(this, 25L);
        }
    }
}
