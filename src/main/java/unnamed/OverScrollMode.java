/*
 * Four over-scroll modes, each carrying an int code 0 to 3 in declaration order.
 */
package unnamed;

public enum OverScrollMode {
  ALWAYS(0),
  IF_CONTENT_SCROLLS(1),
  NEVER(2),
  UNKNOWN(3),
  ;
  public final int value;

  public static final EnumLookupTable lookup = new EnumLookupTable(4);

  private OverScrollMode(int val) {
    this.value = val;
  }
}
