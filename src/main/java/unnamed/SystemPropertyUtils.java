package unnamed;

/**
 * System property helpers; the properties that requests send are read once and kept here.
 */
public class SystemPropertyUtils {
    public static String displayId;
    public static String logUserType;
    public static String vendor;

    /**
     * The property's value, "" when it is unset or cannot be read.
     */
    public static String get(String key) {
        String value = NetUtils.getSystemProperty(key);
        return "UNKNOWN".equals(value) ? "" : value;
    }

    public static String getDeliveryCountry() {
        return get("ro.product.delivery.country");
    }
}
