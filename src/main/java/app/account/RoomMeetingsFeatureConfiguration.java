/*
 * Immutable value of three room-meeting switches (on at all, booking, checking in); equality, hash
 * and text all use every field, so instances built from the same flags compare equal.
 */
package app.account;

public final class RoomMeetingsFeatureConfiguration {

  public final boolean enabled;
  public final boolean booking;
  public final boolean checkingIn;


  public RoomMeetingsFeatureConfiguration(boolean enabled, boolean booking, boolean checkingIn) {
    this.enabled = enabled;
    this.booking = booking;
    this.checkingIn = checkingIn;
  }

  @Override
  public final boolean equals(Object coordinateObject) {
    if (this == coordinateObject) {
      return true;
    }

    if (!(coordinateObject instanceof RoomMeetingsFeatureConfiguration)) {
      return false;
    }


    RoomMeetingsFeatureConfiguration environmentCoordinates =
        (RoomMeetingsFeatureConfiguration) coordinateObject;
    return (this.enabled == environmentCoordinates.enabled)
        && (this.booking == environmentCoordinates.booking)
        && (this.checkingIn == environmentCoordinates.checkingIn);
  }

  @Override
  public final int hashCode() {
    int result = Boolean.hashCode(enabled);
    // Each step multiplies by 31 and adds the next flag's hash (1231 for true, 1237 for false);
    // all true gives 1231, then 39392, then 1222383.
    result = 31 * result + Boolean.hashCode(booking);
    result = 31 * result + Boolean.hashCode(checkingIn);
    return result;
  }

  @Override
  public final String toString() {
    return "RoomMeetingsFeatureConfiguration("
        + "enabled="
        + enabled
        + ", booking="
        + booking
        + ", checkingIn="
        + checkingIn
        + ")";
  }
}
