/*
 * Immutable room snapshot with the same three fields as RoomRecord: typename, raw calendar events
 * list and RoomFragment, compared, hashed and printed the same way.
 */
package app.graphql;

import app.graphql.fragment.RoomFragment;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A room's details.
 */
public final class RoomSnapshot {
  public final String typename;

  public final ArrayList calendarEvents;

  public final RoomFragment roomFragment;

  /**
   * No null checks are made here; equals and hashCode later dereference every field, so each must
   * be non-null.
   */
  public RoomSnapshot(String typename, ArrayList calendarEvents, RoomFragment roomFragment) {
    this.typename = typename;
    this.calendarEvents = calendarEvents;
    this.roomFragment = roomFragment;
  }

  @NotNull
  @Override
  public String toString() {
    return "Room(__typename=" + this.typename + ", calendarEvents=" + this.calendarEvents + ", roomFragment="
        + this.roomFragment + ")";
  }

  @Override
  public int hashCode() {
    // A typename hash of 2, an empty events list (hash 1) and a fragment hash of 4 give
    // (2*31+1)*31+4 = 1957.
    int combined = (this.typename.hashCode() * 31 + this.calendarEvents.hashCode()) * 31;
    return this.roomFragment.hashCode() + combined;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof RoomSnapshot)) {
      return false;
    } else {
      RoomSnapshot that = (RoomSnapshot)other;
      // The comparison stops at the first unequal field, checking typename, then events, then
      // fragment.
      if (!this.typename.equals(that.typename)) {
        return false;
      } else if (!this.calendarEvents.equals(that.calendarEvents)) {
        return false;
      } else {
        return this.roomFragment.equals(that.roomFragment);
      }
    }
  }
}
