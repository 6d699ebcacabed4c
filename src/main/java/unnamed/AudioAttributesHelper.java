package unnamed;

import android.media.AudioAttributes;

public final class AudioAttributesHelper {
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
