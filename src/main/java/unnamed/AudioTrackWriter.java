/*
 * Wraps an Android AudioTrack in streaming mode for a given AudioFormat and byte buffer size, and
 * works out how many bytes make up one frame so the buffer can also be counted in frames. The
 * constructor validates the format against the platform minimum buffer size, builds the track and
 * computes the frame size. startPlayback must run after that: it hands this writer to both a
 * periodic position listener and a background write task launched in the supplied scope, so those
 * two share the writer's fields.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

public final class AudioTrackWriter {

    public AudioTrackWriterCallback listener;
    public final CallbackHolder scope;
    public final int bufferSize;
    public final int frameSize;
    public final int bufferFrames;
    public final AudioTrack track;
    public final AudioChannel channel;
    public int pendingFrames;
    public WriteRequest currentRequest;

    public AudioTrackWriter(AudioFormat format, int bufferSize, AudioAttributes attributes, CallbackHolder scope) {
        this.bufferSize = bufferSize;
        this.scope = scope;
        this.channel = ChannelFactory.create(-2, null, 6);
        int minBufferSize = AudioTrack.getMinBufferSize(format.getSampleRate(), format.getChannelMask(),
                format.getEncoding());
        // getMinBufferSize returns -2 for parameters it rejects and -1 for other failures. Both
        // become exceptions before any track exists, so no release is needed here.
        if (minBufferSize == -2) {
            throw new IllegalArgumentException("Invalid audio format parameters: sampleRate=" + format.getSampleRate()
                    + ", channelMask=" + format.getChannelMask() + ", encoding=" + format.getEncoding());
        }
        if (minBufferSize == -1) {
            throw new IllegalStateException("Failed to get minimum buffer size for sampleRate=" + format.getSampleRate()
                    + ", channelMask=" + format.getChannelMask() + ", encoding=" + format.getEncoding());
        }
        AudioTrack.Builder builder = new AudioTrack.Builder().setAudioFormat(format)
                .setBufferSizeInBytes(bufferSize >= minBufferSize ? bufferSize : minBufferSize);
        int channelCount = 1;
        // streaming transfer mode
        AudioTrack.Builder streamingBuilder = builder.setTransferMode(1);
        if (attributes != null) {
            streamingBuilder.setAudioAttributes(attributes);
        }
        this.track = streamingBuilder.build();
        int frameSizeInBytes;
        // From API 29 the format reports its own frame size. Older releases derive it from the
        // encoding and the channel mask below.
        if (Build.VERSION.SDK_INT >= 29) {
            frameSizeInBytes = format.getFrameSizeInBytes();
        } else {
            int encoding = format.getEncoding();
            int bytesPerSample;
            // Encoding 2 gives 2 bytes per sample, 3 gives 1 byte, and 4 or 22 give 4 bytes. Any
            // other encoding releases the already built track before failing.
            if (encoding != 2) {
                if (encoding != 3) {
                    if (encoding != 4 && encoding != 22) {
                        this.track.release();
                        Errors.fail(StringHelpers.prefixed(format.getEncoding(), "Unsupported audio encoding: "));
                        throw null;
                    }
                    bytesPerSample = 4;
                } else {
                    bytesPerSample = 1;
                }
            } else {
                bytesPerSample = 2;
            }
            int channelMask = format.getChannelMask();
            // Mask 4 keeps one channel and mask 12 gives two, so encoding 2 with mask 12 makes a
            // 4-byte frame. Other masks release the track and fail.
            if (channelMask != 4) {
                if (channelMask != 12) {
                    this.track.release();
                    Errors.fail(StringHelpers.prefixed(format.getChannelMask(), "Unsupported channel mask: "));
                    throw null;
                }
                channelCount = 2;
            }
            frameSizeInBytes = bytesPerSample * channelCount;
        }
        this.frameSize = frameSizeInBytes;
        // Counted from the requested bufferSize, not the possibly larger builder size. For
        // example, 4096 bytes with 4-byte frames gives 1024.
        this.bufferFrames = bufferSize / this.frameSize;
    }

    public final void startPlayback() {
        int totalFrames = this.bufferSize / this.frameSize;
        AudioTrack track = this.track;
        // The listener fires each time playback advances by one requested buffer's worth of
        // frames.
        track.setPositionNotificationPeriod(totalFrames);
        track.setPlaybackPositionUpdateListener(new PeriodicNotificationListener(this));
        TaskScope scope = SharedHelpers.scopeOf(this.scope);
        TaskDispatcher dispatcher = DispatcherHolder.dispatcher;
        // starts the background write loop
        PackageUtils.launch(scope, WorkerContexts.background, new WriteLoopTask(this, null, 0), 2);
        track.play();
    }

}
