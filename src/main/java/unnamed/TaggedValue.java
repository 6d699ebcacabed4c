package unnamed;

/**
 * A value with the tag that tells what kind of value it is.
 */
public final class TaggedValue {
    public final int tag;
    public final Object value;

    public TaggedValue(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }
}
