package framedata;

import frame.InputData;

/** One camera frame as the renderer hands it on: buffer, texture and options. */
public final class FreeSticker extends InputData {
    public FrameInput input;
    public BgPropEvent background;
    public final FrameOptions options;

    public FreeSticker(int width, int height) {
        this(width, height, new FrameOptions());
    }

    private FreeSticker(int width, int height, FrameOptions options) {
        super(width, height, options);
        this.options = options;
    }

    public final void reset() {
        options.rotationApplied = false;
        options.imageEnabled = true;
        image = null;
    }
}
