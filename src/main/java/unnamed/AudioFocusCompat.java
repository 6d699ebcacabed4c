package unnamed;

import android.media.AudioFocusRequest;

public final class AudioFocusCompat {
    public static void setForceDucking(AudioFocusRequest.Builder builder, boolean forceDucking) {
        builder.setForceDucking(forceDucking);
    }
}
