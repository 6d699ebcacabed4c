/*
 * Throws a ClassCastException naming the value's class and the expected type.
 */
package unnamed;

public final class TypeChecks {
    public static void throwCast(Object value, String type) {
        throw new ClassCastException(value.getClass().getName() + " cannot be cast to " + type);
    }
}
