/*
 * List node holding a value, its sizer, and its previous and next neighbours.
 */
package cache;

import app.cache.RecordSizer;

public final class ListNode {
    public Object value;
    public RecordSizer callbacks;
    public ListNode previous;
    public ListNode next;
}
