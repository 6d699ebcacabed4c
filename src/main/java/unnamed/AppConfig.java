package unnamed;

import java.util.HashMap;

/**
 * The application part of the route config and its services by name.
 */
public final class AppConfig {
    public String name;
    public Object services = new HashMap();
}
