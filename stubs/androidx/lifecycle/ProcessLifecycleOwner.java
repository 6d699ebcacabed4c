// Stand-in for AndroidX's ProcessLifecycleOwner: the lifecycle of the whole app process, moved by counters of the
// started and resumed activities; pauseSent and stopSent record that ON_PAUSE and ON_STOP were sent.
package androidx.lifecycle;

import unnamed.EventRegistry;

public final class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner newInstance = new ProcessLifecycleOwner();

    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final EventRegistry registry = new EventRegistry();
}
