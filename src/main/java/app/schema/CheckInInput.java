/*
 * Immutable pair of a calendar event id and an optional room id. Equals and hashCode use both
 * fields and throw NullPointerException if either field is null.
 */
package app.schema;

import com.apollographql.apollo3.api.Optional;

public final class CheckInInput {
	public final String calendarEventId;
	public final Optional roomId;

	/**
	 * The room id comes first here, the reverse of the field order, and only the differing types
	 * keep callers from swapping the two.
	 */
	public CheckInInput(
			Optional roomId,
			String calendarEventId
	) {
		this.calendarEventId = calendarEventId;
		this.roomId = roomId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CheckInInput)) return false;

		CheckInInput that = (CheckInInput) o;

		if (!calendarEventId.equals(that.calendarEventId)) return false;
		if (!roomId.equals(that.roomId)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// The combined hash is 31 * calendarEventId.hashCode() + roomId.hashCode().
		int result = calendarEventId.hashCode();
		result = 31 * result + roomId.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "CheckInInput(" +
				"calendarEventId=" + calendarEventId +
				", roomId=" + roomId +
				')';
	}
}
