/*
 * Pair of a final boolean flag and a final T5.j entries value, with a shared EMPTY built by f.q
 * over zero elements of a four-slot array; the static block also builds two more f.q values.
 */
package app.core4;

import T5.f;
import T5.j;

import java.util.Arrays;

public final class ObjectBag {

    public static final ObjectBag EMPTY;

    public final boolean flag;

    public final j entries;

    public ObjectBag(boolean flag, j entries) {
        this.flag = flag;
        this.entries = entries;
    }

    static {
        Object[] elements = new Object[4];
        EMPTY = new ObjectBag(false, f.q(0, elements));
        // builds a one-element list holding a marker; the result is not kept
        Object[] markers = new Object[4];
        EmptyMarker marker = new EmptyMarker();
        int needed = 0 + 1;
        int length = markers.length;
        // Four slots against one needed element, so no growth happens here.
        if (length < needed) {
            markers = Arrays.copyOf(markers, U5.z0_2.a(length, needed));
        }
        int size = 0 + 1;
        markers[0] = marker;
        f.q(size, markers);
        f.q(0, new Object[4]);
    }
}
