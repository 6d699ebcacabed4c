// Stand-in for the Flutter embedding's MethodCall: a method name and its arguments (a map, or one value).
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final String a;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.a = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return arguments instanceof Map ? (T) ((Map<?, ?>) arguments).get(key) : null;
    }

    public <T> T a(String key) {
        return argument(key);
    }

    @Override
    public String toString() {
        return method + " " + arguments;
    }
}
