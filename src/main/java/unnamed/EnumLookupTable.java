package unnamed;

/**
 * One slot per constant of an enum, filled as the constants are looked up.
 */
public final class EnumLookupTable {
    public final Object[] entries;

    public EnumLookupTable(int size) {
        this.entries = new Object[size];
    }
}
