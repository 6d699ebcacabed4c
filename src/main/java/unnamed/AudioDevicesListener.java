/*
 * Forwards audio device changes to Dart. Each callback turns the reported AudioDeviceInfo array
 * into a list of device descriptions and invokes the matching method on the owner's MethodChannel
 * without a result handler.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

public final class AudioDevicesListener extends AudioDeviceCallback {
    /**
     * Supplies the channel, which is read fresh on each callback.
     */
    public final AudioFocusManager owner;

    public AudioDevicesListener(AudioFocusManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDevices) {
        MethodChannel channel = this.owner.channel;
        Object listToSend;
        // A null array sends AudioDeviceEmpty.INSTANCE instead of a list; an empty array sends an
        // empty list.
        if (audioDevices != null) {
            ArrayList result = new ArrayList(audioDevices.length);
            int i = 0;
            int length = audioDevices.length;
            while (i < length) {
                AudioDeviceInfo device = audioDevices[i];
                i++;
                result.add(NetworkUtils.describeAudioDevice(device));
            }
            listToSend = result;
        } else {
            listToSend = AudioDeviceEmpty.INSTANCE;
        }
        // The method name must match what the Dart side handles; the null handler means no reply
        // is awaited.
        channel.invokeMethod("onAudioDevicesAdded", listToSend, null);
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDevices) {
        MethodChannel channel = this.owner.channel;
        Object listToSend;
        if (audioDevices != null) {
            ArrayList result = new ArrayList(audioDevices.length);
            int i = 0;
            int length = audioDevices.length;
            while (i < length) {
                AudioDeviceInfo device = audioDevices[i];
                i++;
                result.add(NetworkUtils.describeAudioDevice(device));
            }
            listToSend = result;
        } else {
            listToSend = AudioDeviceEmpty.INSTANCE;
        }
        channel.invokeMethod("onAudioDevicesRemoved", listToSend, null);
    }
}
