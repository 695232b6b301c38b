/*
 * Immutable value that records when a batch was last used, how many events it held and whether it
 * was forced new. Equality and hashing both cover all three fields, and a null or foreign object
 * is never equal.
 */
package app.batch2;

public final class BatchClosedMetadata {

	public final long lastTimeWasUsedInMs;
	public final boolean forcedNew;
	public final long eventsCount;

	/**
	 * The parameters come as last used, count, forcedNew, which is not the field order, so
	 * positional callers must follow this signature.
	 */
	public BatchClosedMetadata(long lastUsedMillis, long eventsCount, boolean forcedNew) {
		this.lastTimeWasUsedInMs = lastUsedMillis;
		this.forcedNew = forcedNew;
		this.eventsCount = eventsCount;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof BatchClosedMetadata)) return false;

		BatchClosedMetadata that = (BatchClosedMetadata) o;

		if (lastTimeWasUsedInMs != that.lastTimeWasUsedInMs) return false;
		if (forcedNew != that.forcedNew) return false;

		return eventsCount == that.eventsCount;
	}

	@Override
	public int hashCode() {
		// For example, last used 0, forcedNew true and 5 events give 31 * (31 * 0 + 1) + 5 = 36.
		int result = Long.hashCode(lastTimeWasUsedInMs);
		result = 31 * result + (forcedNew ? 1 : 0);
		result = 31 * result + Long.hashCode(eventsCount);
		return result;
	}

	@Override
	public String toString() {
		return "BatchClosedMetadata(lastTimeWasUsedInMs=" + lastTimeWasUsedInMs + ", forcedNew=" + forcedNew + ", eventsCount=" + eventsCount + ')';
	}
}
