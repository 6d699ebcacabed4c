package unnamed;

/**
 * The app's emoji support: it loads the emoji font and hands it to its callback.
 */
public final class EmojiLoader {
    public static volatile EmojiLoader instance;

    public final FontLoader fontLoader;
    public final SystemPropertyUtils callback;

    public EmojiLoader(FontLoader fontLoader, SystemPropertyUtils callback) {
        this.fontLoader = fontLoader;
        this.callback = callback;
    }

    public static EmojiLoader get() {
        EmojiLoader loader = instance;
        if (loader == null) {
            throw new IllegalStateException("EmojiLoader is not initialized.");
        }
        return loader;
    }

    public void load() {
        fontLoader.load(callback);
    }
}
