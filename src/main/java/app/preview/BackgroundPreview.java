package app.preview;

/** The preview a new background is sized for. */
public final class BackgroundPreview {
    public final PreviewView view;

    public BackgroundPreview(PreviewView view) {
        this.view = view;
    }
}
