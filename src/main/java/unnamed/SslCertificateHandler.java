/*
 * Handles one certificate channel message: it casts the first list item to an SslCertificate, asks
 * the API the question chosen by kind, and replies with a one-item list. Any throwable along the
 * way, such as a malformed message or an accessor failure, is turned into an error reply instead.
 */
package unnamed;

import android.net.http.SslCertificate;

import java.util.Collections;
import java.util.List;

/**
 * Answers one certificate question from Dart; kind 0 to 4 picks it. The message is [certificate],
 * the reply [answer] or an error list.
 */
public final class SslCertificateHandler implements BinaryMessenger.BinaryMessageHandler {
    public final SslCertificateApi api;
    public final int kind;

    public SslCertificateHandler(SslCertificateApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BinaryMessenger.BinaryReply reply) {
        Object answer;
        try {
            SslCertificate certificate = (SslCertificate) ((List) message).get(0);
            // Kinds 0 to 3 have their own cases; 4 and every other value fall to the X.509
            // certificate.
            switch (kind) {
                case 0:
                    answer = api.getIssuedBy(certificate);
                    break;
                case 1:
                    answer = api.getIssuedTo(certificate);
                    break;
                case 2:
                    // The long is boxed into the answer list.
                    answer = api.getValidNotAfterMsSinceEpoch(certificate);
                    break;
                case 3:
                    answer = api.getValidNotBeforeMsSinceEpoch(certificate);
                    break;
                default:
                    answer = api.getX509Certificate(certificate);
                    break;
            }
        } catch (Throwable e) {
            // After an error reply, return skips the success reply, so each message gets exactly
            // one answer.
            reply.reply(InstanceManagerHandler.wrapError(e));
            return;
        }
        // The success reply is sent outside the try, so an exception thrown by reply itself is not
        // turned into a second, error reply.
        reply.reply(Collections.singletonList(answer));
    }
}
