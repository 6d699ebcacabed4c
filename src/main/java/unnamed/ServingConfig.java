package unnamed;

import java.util.HashMap;

/**
 * The addresses that serve one country group.
 */
public final class ServingConfig {
    public String countryGroup;
    public HashMap addresses;
}
