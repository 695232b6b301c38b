/*
 * Apollo query data (Query.Data) wrapping a raw list of deliveries; equality, hashing and the text
 * form all delegate to that list.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo3.api.Query;

/**
 * Query data holding a list of deliveries.
 */
public final class DeliveriesData implements Query.Data {
  public final ArrayList deliveries;

  public DeliveriesData(ArrayList deliveries) {
    this.deliveries = deliveries;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DeliveriesData)) return false;
    DeliveriesData that = (DeliveriesData) other;
    // ArrayList.equals compares elements pairwise in order, so the same items in another order are
    // unequal; a null list throws here.
    if (!this.deliveries.equals(that.deliveries)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return this.deliveries.hashCode();
  }

  @NotNull
  @Override
  public String toString() {
    return CollectionFormatter.appendList(new StringBuilder("Data(deliveries="), deliveries, ")");
  }
}
