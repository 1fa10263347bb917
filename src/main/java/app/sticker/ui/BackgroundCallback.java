package app.sticker.ui;

/** Marks the poster shop list that its background items report clicks to. */
public interface BackgroundCallback {
}
