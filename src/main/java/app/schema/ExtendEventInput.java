/*
 * Immutable pair of a calendar event id and a boxed minute count. Equals compares both by value
 * through Long.equals and throws NullPointerException when either field is null.
 */
package app.schema;

public final class ExtendEventInput {
	public final String calendarEventId;
	public final Long minutesToAdd;

	public ExtendEventInput(
			String calendarEventId,
			Long minutesToAdd
	) {
		this.calendarEventId = calendarEventId;
		this.minutesToAdd = minutesToAdd;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ExtendEventInput)) return false;

		ExtendEventInput that = (ExtendEventInput) o;

		if (!calendarEventId.equals(that.calendarEventId)) return false;
		if (!minutesToAdd.equals(that.minutesToAdd)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = calendarEventId.hashCode();
		// Long.hashCode folds the high and low 32 bits, so 15 minutes adds exactly 15 and the
		// result is 31 * idHash + 15.
		result = 31 * result + minutesToAdd.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "ExtendEventInput(" +
				"calendarEventId=" + calendarEventId +
				", minutesToAdd=" + minutesToAdd +
				')';
	}
}
