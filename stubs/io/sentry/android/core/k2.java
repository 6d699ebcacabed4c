// Stand-in for the Sentry SDK's feedback dialog (shrunk "k2"): it keeps the context it was made for and show() marks
// it shown and adds it to shownDialogs. The two other constructor arguments (always null in the app's tasks) are not kept.
package io.sentry.android.core;

import android.content.Context;

public class k2 {
    public final Context context;
    public static final java.util.List<k2> shownDialogs = new java.util.concurrent.CopyOnWriteArrayList<>();
    public boolean shown;

    public k2(Context context, Object second, Object third) {
        this.context = context;
    }

    public void show() {
        shown = true;
        shownDialogs.add(this);
    }
}
