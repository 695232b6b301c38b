package app.oblevik;

/**
 * Value object carrying one selected capacity type. Two instances are equal when they hold the
 * same capacityType reference, and the hash code comes from that same field.
 */
public final class CapacitySelectedIntent extends BundleData {
  public CapacitySelectedIntent(PolicyFlag capacityType) {
    this.capacityType = capacityType;
  }

  public final PolicyFlag capacityType;

  @Override
  public final String toString() {
    return "CapacitySelectedIntent(capacityType=" + capacityType + ")";
  }

  @Override
  public final int hashCode() {
    return capacityType.hashCode();
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof CapacitySelectedIntent)) {
      return false;
    }
    final CapacitySelectedIntent that = (CapacitySelectedIntent) object;
    // The two values are compared by reference, not with equals.
    if (capacityType != that.capacityType) {
      return false;
    }
    return true;
  }
}
