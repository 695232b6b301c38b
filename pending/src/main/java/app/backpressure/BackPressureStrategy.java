/*
 * Gives a fieldless strategy value-type behaviour: every instance describes a capacity of 1024,
 * the default threshold and item-dropped handlers, and the IGNORE_NEWEST mitigation, all as
 * constants. equals accepts any BackPressureStrategy once the shared handler instances pass their
 * own equals checks. hashCode and toString are built from the same constants.
 */
package app.backpressure;

public final class BackPressureStrategy {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BackPressureStrategy)) {
            return false;
        }
        DefaultOnThresholdReached onThresholdReached = DefaultOnThresholdReached.INSTANCE;
        if (!onThresholdReached.equals(onThresholdReached)) {
            return false;
        }
        DefaultOnItemDropped onItemDropped = DefaultOnItemDropped.INSTANCE;
        if (!onItemDropped.equals(onItemDropped)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts the 31-multiplier chain from the capacity: 1024 * 31 = 31744. Each handler hash
        // is then added and the sum multiplied by 31 again, wrapping on int overflow.
        int capacityHash = Integer.hashCode(1024) * 31;
        int thresholdHash = (DefaultOnThresholdReached.INSTANCE.hashCode() + capacityHash) * 31;
        int droppedHash = (DefaultOnItemDropped.INSTANCE.hashCode() + thresholdHash) * 31;
        // 2 is the unboxed value of the IGNORE_NEWEST mitigation
        return enums.EnumUnboxingUtility.hashCodeOf(2) + droppedHash;
    }

    @Override
    public final String toString() {
        return "BackPressureStrategy(capacity=1024, onThresholdReached=" + DefaultOnThresholdReached.INSTANCE
                + ", onItemDropped=" + DefaultOnItemDropped.INSTANCE
                + ", backpressureMitigation=IGNORE_NEWEST)";
    }
}
