// Stand-in for the Flutter embedding's PlatformViewsController: its platform views channel, its text input plugin,
// and h(boolean) (still its shrunk name), whose values are recorded.
package io.flutter.plugin.platform;

import java.util.ArrayList;

import io.flutter.plugin.editing.TextInputPlugin;
import unnamed.ChannelHolder;

public class PlatformViewsController {
    public ChannelHolder platformViewsChannel;
    public TextInputPlugin textInputPlugin;
    /**
     * The values h(boolean) was called with, in order.
     */
    public final ArrayList<Boolean> hValues = new ArrayList<>();

    public void h(boolean value) {
        hValues.add(value);
    }
}
