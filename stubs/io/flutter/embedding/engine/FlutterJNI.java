// Stand-in for the Flutter engine's JNI bridge: no engine runs, so it records the calls made into it.
package io.flutter.embedding.engine;

public final class FlutterJNI {
    public int defaultFontManagerPrefetches;

    public void prefetchDefaultFontManager() {
        defaultFontManagerPrefetches++;
    }
}
