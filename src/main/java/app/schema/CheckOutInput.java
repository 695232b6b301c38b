/*
 * Immutable pair of a calendar event id and an optional room id. Equals and hashCode use both
 * fields and throw NullPointerException if either field is null.
 */
package app.schema;

import com.apollographql.apollo3.api.Optional;

public final class CheckOutInput {
	public final String calendarEventId;
	public final Optional roomId;

	/**
	 * The room id is taken first, opposite to the field order, and because the types differ,
	 * swapped arguments fail to compile.
	 */
	public CheckOutInput(
			Optional roomId,
			String calendarEventId
	) {
		this.calendarEventId = calendarEventId;
		this.roomId = roomId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CheckOutInput)) return false;

		CheckOutInput that = (CheckOutInput) o;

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
		return "CheckOutInput(" +
				"calendarEventId=" + calendarEventId +
				", roomId=" + roomId +
				')';
	}
}
