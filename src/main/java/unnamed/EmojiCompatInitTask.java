package unnamed;

import android.os.Trace;

/**
 * Two behaviors, chosen by mode. The no-argument constructor sets mode 1, which loads emoji data
 * inside a trace section. Mode 0 makes run return at once.
 */
public final class EmojiCompatInitTask implements Runnable {
    public final int mode;

    public EmojiCompatInitTask() {
        this.mode = 1;
    }

    private final void noop() {}

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                return;
            default:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    int loaded;
                    // The load runs only when an EmojiLoader instance already exists; otherwise
                    // the traced section does nothing.
                    if (EmojiLoader.instance != null) {
                        loaded = 1;
                    } else {
                        loaded = 0;
                    }
                    if (loaded != 0) {
                        EmojiLoader.get().load();
                    }
                } catch (Throwable e) {
                    // The section is ended in the catch and again after the try, so it is closed
                    // whether the load throws or not.
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();
                return;
        }
    }

    // This variant does nothing when run
    public EmojiCompatInitTask(MenuItemBase menuItemBase, int i) {
        this.mode = 0;
    }
}
