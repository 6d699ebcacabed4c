// Stand-in for the Flutter embedding's PlatformViewsController (io.flutter.plugin.platform, "c" in the shrunk
// build): h is its platform views channel, g the text input plugin; the values given to h(boolean) are recorded.
package io.flutter.plugin.platform;

import java.util.ArrayList;

import unnamed.ChannelHolder;

public class c {
    public ChannelHolder h;
    public io.flutter.plugin.editing.b g;
    /**
     * The values h(boolean) was called with, in order.
     */
    public final ArrayList<Boolean> hValues = new ArrayList<>();

    public void h(boolean value) {
        hValues.add(value);
    }
}
