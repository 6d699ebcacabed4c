package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * The platform views channel: the method channel to Flutter, or null while it is not set up.
 */
public final class ChannelHolder {
    public MethodChannel channel;

    public ChannelHolder(MethodChannel channel) {
        this.channel = channel;
    }
}
