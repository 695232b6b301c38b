/*
 * Immutable major and minor pair compared field by field, with hashCode equal to 31 * major +
 * minor, so major 1 and minor 2 hash to 33.
 */
package app.schema;

public final class BeaconIdInput {
	public final int major;
	public final int minor;

	public BeaconIdInput(
			final int major,
			final int minor
	) {
		this.major = major;
		this.minor = minor;
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) return true;
		if (!(other instanceof BeaconIdInput)) return false;

		final BeaconIdInput that = (BeaconIdInput) other;

		if (major != that.major) return false;
		return minor == that.minor;
	}

	@Override
	public int hashCode() {
		// Integer.hashCode returns the value itself, so pairs such as (0, 31) and (1, 0) share
		// hash 31.
		int result = Integer.hashCode(major);
		result = 31 * result + Integer.hashCode(minor);
		return result;
	}

	@Override
	public String toString() {
		return "BeaconIdInput(" +
				"major=" + major +
				", minor=" + minor +
				')';
	}
}
