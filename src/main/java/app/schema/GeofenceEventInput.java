/*
 * Wraps a location id. Equality uses only that id, while hashCode and toString also fold in a
 * fixed shouldCreateInvite value of true.
 */
package app.schema;

public final class GeofenceEventInput {
	public final String locationId;

	public GeofenceEventInput(String locationId) {
		this.locationId = locationId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof GeofenceEventInput)) return false;

		GeofenceEventInput that = (GeofenceEventInput) o;

		if (!locationId.equals(that.locationId)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = locationId.hashCode();
		// Boolean.hashCode(true) is 1231, so the hash is always 31 * locationId.hashCode() + 1231.
		result = 31 * result + Boolean.hashCode(true);
		return result;
	}

	@Override
	public String toString() {
		return "GeofenceEventInput(" +
				"locationId=" + locationId +
				", shouldCreateInvite=" + true +
				')';
	}
}
