/*
 * One shared empty list: size is always zero, get throws for every index, and writes are refused
 * by AbstractList.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * The empty list of devices.
 */
public final class AudioDeviceEmpty extends AbstractList<Object> implements RandomAccess {
    public static final AudioDeviceEmpty INSTANCE = new AudioDeviceEmpty();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
