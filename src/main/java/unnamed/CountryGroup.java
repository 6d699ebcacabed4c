/*
 * A group id paired with the set of countries or areas that it covers.
 */
package unnamed;

import java.util.HashSet;

public final class CountryGroup {
    public String id;
    public HashSet countriesOrAreas;
}
