/*
 * Wraps one OkHttp call with a timeout set from the client's callTimeoutMillis; execute and
 * enqueue bracket the call with enter and exit on it, and cancel goes straight to the underlying
 * call.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One request on the client. It is cancelled when it outlasts the client's call timeout.
 */
public final class HttpCall implements CallRequest {
    public final Call call;
    public final CancelTaskCallback timeout = new CancelTaskCallback(this);

    public HttpCall(HttpClient client, HttpRequest request) {
        this.call = client.okHttp().newCall(request.request);
        timeout.timeout(client.callTimeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    public CallResponse execute() throws IOException {
        timeout.enter();
        try {
            return new CallResponse(call.execute());
        } finally {
            timeout.exit();
        }
    }

    /**
     * Runs the request in the background and hands the outcome to the checker.
     */
    public void enqueue(AppUpdateChecker checker) {
        timeout.enter();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Exit comes before the checker runs, so the checker's own handling time is not
                // counted against the call timeout.
                timeout.exit();
                checker.onFailure(HttpCall.this, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                timeout.exit();
                // The response is closed as soon as the checker returns, so the checker must read
                // the body inside onResponse.
                try (Response closing = response) {
                    checker.onResponse(HttpCall.this, new CallResponse(closing));
                }
            }
        });
    }
}
