package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One service's routes: how it is routed, its servings by country group, and its own groups (null
 * for the default ones).
 */
public final class ServiceConfig {
    public String routeBy;
    public final HashMap servings = new HashMap(16);
    public ArrayList countryGroups;
}
