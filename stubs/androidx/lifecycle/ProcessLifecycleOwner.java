// Stand-in for AndroidX's ProcessLifecycleOwner: the lifecycle of the whole app process, moved by counters of the
// started (a) and resumed (b) activities; c and d record that ON_PAUSE and ON_STOP were sent.
package androidx.lifecycle;

import unnamed.EventRegistry;

public final class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner i = new ProcessLifecycleOwner();

    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final EventRegistry f = new EventRegistry();
}
