// Stand-in for the Flutter embedding's MethodCallHandler (named "d" in the shrunk build).
package io.flutter.plugin.common;

public interface d {
    void onMethodCall(MethodCall call, MethodChannel.Result result);
}
