/*
 * Immutable floor holding a typed list of OnDeskMapFeature fragments; equality, hash and text all
 * delegate to that list.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * This represents a Floor.
 *
 * @property features A list of the floor's features.
 */
public final class Floor4 {
  public final java.util.List<app.graphql.fragment.OnDeskMapFeature> features;

  public Floor4(java.util.List<app.graphql.fragment.OnDeskMapFeature> features) {
    this.features = features;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Floor4)) return false;
    Floor4 that = (Floor4) other;
    if (!this.features.equals(that.features)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // List.hashCode starts at 1 and folds each element as 31*h plus its hash, so one feature
    // hashing to 5 gives 36.
    return this.features.hashCode();
  }

  @NotNull
  @Override
  public String toString() {
    return CollectionFormatter.appendList(new StringBuilder("Floor(features="), features, ")");
  }
}
