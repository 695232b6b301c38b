package app.oblevik;

import app.format.CollectionFormatter;

import java.util.ArrayList;

/**
 * Value object wrapping the capacity list. Equality and hash code follow the list's own equals and
 * hashCode, so two intents match when their lists hold equal elements in the same order.
 */
public final class InitArgumentsIntent extends BundleData {
  public InitArgumentsIntent(ArrayList capacityList) {
    this.capacityList = capacityList;
  }

  public final ArrayList capacityList;

  @Override
  public final String toString() {
    // Prints the list through CollectionFormatter, between the class-name prefix and a closing
    // parenthesis.
    return CollectionFormatter.appendAndBuild(
        new StringBuilder("InitArgumentsIntent(capacityList="), capacityList, ")");
  }

  @Override
  public final int hashCode() {
    return capacityList.hashCode();
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof InitArgumentsIntent)) {
      return false;
    }
    final InitArgumentsIntent that = (InitArgumentsIntent) object;
    if (!capacityList.equals(that.capacityList)) {
      return false;
    }
    return true;
  }
}
