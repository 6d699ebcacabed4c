/*
 * Answers Dart's questions about a platform SslCertificate by calling the matching accessor and
 * returning its value directly.
 */
package unnamed;

import android.net.http.SslCertificate;

import java.security.cert.X509Certificate;

/**
 * What Dart may ask of a platform SSL certificate.
 */
public class SslCertificateApi {
    public final SslCertificateHolder registrar;

    public SslCertificateApi(SslCertificateHolder registrar) {
        this.registrar = registrar;
    }

    public SslCertificate.DName getIssuedBy(SslCertificate certificate) {
        return certificate.getIssuedBy();
    }

    public SslCertificate.DName getIssuedTo(SslCertificate certificate) {
        return certificate.getIssuedTo();
    }

    public long getValidNotAfterMsSinceEpoch(SslCertificate certificate) {
        // Date.getTime gives milliseconds since the epoch, the unit Dart expects.
        return certificate.getValidNotAfterDate().getTime();
    }

    public long getValidNotBeforeMsSinceEpoch(SslCertificate certificate) {
        return certificate.getValidNotBeforeDate().getTime();
    }

    public X509Certificate getX509Certificate(SslCertificate certificate) {
        return certificate.getX509Certificate();
    }
}
