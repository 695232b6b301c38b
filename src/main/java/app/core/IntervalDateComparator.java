package app.core;

import kotlin.comparisons.ComparisonsKt;

import com.mireno.data.core.models.Interval;

import java.util.Comparator;

/**
 * Orders Interval objects by getDate using compareValues, which sorts a null date before any
 * non-null one and treats two nulls as equal.
 */
public final class IntervalDateComparator implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {
        Interval interval1 = (Interval) lhs;
        Interval interval2 = (Interval) rhs;
        return ComparisonsKt.compareValues(interval1.getDate(), interval2.getDate());
    }
}
