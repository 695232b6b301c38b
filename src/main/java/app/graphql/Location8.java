/*
 * Immutable location pairing a string id with a typed list of Flow items; equality checks the id
 * and then the flows, and the hash mixes both with a factor of 31.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This represents a Location.
 *
 * @property id The location's ID.
 * @property flows A list of the location's flows.
 */
public final class Location8 {
  public final String id;

  public final java.util.List<Flow> flows;

  public Location8(String id, java.util.List<Flow> flows) {
    this.id = id;
    this.flows = flows;
  }

  @NotNull
  @Override
  public String toString() {
    return CollectionFormatter.appendList(new StringBuilder("Location(id=").append(this.id).append(", flows="), flows, ")");
  }

  @Override
  public int hashCode() {
    // An id of "A" (hash 65) with no flows (list hash 1) gives 65*31+1 = 2016; a null id throws
    // here.
    return this.id.hashCode() * 31 + this.flows.hashCode();
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Location8)) {
      return false;
    } else {
      Location8 that = (Location8)other;
      // The id is checked first, so the list comparison runs only when the ids match.
      if (!this.id.equals(that.id)) {
        return false;
      } else {
        return this.flows.equals(that.flows);
      }
    }
  }
}
