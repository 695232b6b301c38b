/*
 * Immutable room record bundling a typename, a raw list of calendar events and a RoomFragment;
 * equality checks those three in order, the hash chains them with a factor of 31, and toString
 * concatenates them directly.
 */
package app.graphql;

import app.graphql.fragment.RoomFragment;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A room's details.
 */
public final class RoomRecord {
  public final String typename;

  public final ArrayList calendarEvents;

  public final RoomFragment roomFragment;

  /**
   * Fields are stored as given with no null checks, yet equals and hashCode call methods on each,
   * so all three must be non-null.
   */
  public RoomRecord(String typename, ArrayList calendarEvents, RoomFragment roomFragment) {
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
    // A typename hash of 10, no events (list hash 1) and a fragment hash of 5 give (10*31+1)*31+5
    // = 9646.
    int combined = (this.typename.hashCode() * 31 + this.calendarEvents.hashCode()) * 31;
    return this.roomFragment.hashCode() + combined;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof RoomRecord)) {
      return false;
    } else {
      RoomRecord that = (RoomRecord)other;
      // The typename is compared first, then the events, then the fragment, and the first mismatch
      // returns false.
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
