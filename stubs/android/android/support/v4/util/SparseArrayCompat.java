package android.support.v4.util;

/**
 * Stand-in bridge, not library code: the pre-AndroidX name of androidx's SparseArrayCompat, which the calendar
 * library's month pager keeps its pages in (see android/support/v4/view/ViewPager).
 */
public class SparseArrayCompat<E> extends androidx.collection.SparseArrayCompat<E> {
}
