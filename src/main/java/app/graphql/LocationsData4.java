/*
 * Apollo query data (Query.Data) holding a typed list of Location8 records; toString, hashCode and
 * equals all hand off to that list.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.apollographql.apollo3.api.Query;

/**
 * Query data holding a list of locations.
 */
public final class LocationsData4 implements Query.Data {
  public final java.util.List<Location8> locations;

  public LocationsData4(java.util.List<Location8> locations) {
    this.locations = locations;
  }

  @NotNull
  @Override
  public String toString() {
    return CollectionFormatter.appendList(new StringBuilder("Data(locations="), locations, ")");
  }

  @Override
  public int hashCode() {
    // List.hashCode gives 1 for an empty list and mixes each Location8 hash in order.
    return this.locations.hashCode();
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof LocationsData4)) {
      return false;
    } else {
      LocationsData4 that = (LocationsData4)other;
      // Equal only when both lists hold equal locations in the same order.
      return this.locations.equals(that.locations);
    }
  }
}
