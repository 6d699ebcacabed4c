// Stand-in for the Sentry SDK's User: each getter returns its public field, which a test sets.
package io.sentry.protocol;

public class User {
    public String id;
    public String email;
    public String ipAddress;
    public String username;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getUsername() {
        return username;
    }
}
