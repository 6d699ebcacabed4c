// Stand-in for the Flutter embedding's method call result (MethodChannel.Result, named "a" in the shrunk build):
// c answers with a value, a with an error, b that the method is not implemented.
package io.flutter.plugin.common;

public interface a extends MethodChannel.Result {
    void c(Object result);

    void a(Object details, String code, String message);

    void b();
}
