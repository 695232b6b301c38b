/*
 * A mutable holder pairing a counter with a raw, untyped list of items.
 */
package app.filter;

import java.util.ArrayList;

public final class FilterState {

    public int count;

    public ArrayList items;
}
