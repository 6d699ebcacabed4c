package unnamed;

import com.google.gson.internal.Primitives;

public final class TypeUtils {
    public static Class wrap(Class type) {
        return Primitives.wrap(type);
    }
}
