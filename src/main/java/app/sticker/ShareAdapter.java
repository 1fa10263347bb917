package app.sticker;

import sharelistener.OnShareItemClickListener;

// Adapter of the share sheet's targets; dialog holds the sheet's click listener (DispatchTask kind 0 delivers a click).
public final class ShareAdapter {
    public static final class ShareSheet {
        public OnShareItemClickListener shareItemClickListener;
    }

    public final ShareSheet dialog;

    public ShareAdapter(ShareSheet dialog) {
        this.dialog = dialog;
    }
}
