package androidx.emoji2.text;

/** Reaches a config's metadata loader from outside the library (the getter is package-visible). */
public final class ConfigLoaders {
    public static EmojiCompat.MetadataRepoLoader of(EmojiCompat.Config config) {
        return config.getMetadataRepoLoader();
    }
}
