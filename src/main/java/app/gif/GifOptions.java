package app.gif;

import x3.m_2;

public abstract class GifOptions {
    public static final m_2 DECODE_FORMAT = m_2.a(x3.b_2.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    /**
     * When this is true, StreamGifDecoder declines every stream.
     */
    public static final m_2 DISABLE_ANIMATION = m_2.a(false, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
