package app.schema;

import com.apollographql.apollo3.api.UnionType;

public abstract class CalendarInfoForDateResponseUnion {
	public static final UnionType union;

	static {
		// Reading the member types initialises them before the union.
		int reservations = CalendarInfoReservations.zero;
		int selfCertify = SelfCertify2.zero;
		// Both members expose zero instead of type, because they keep no type reference.
		union = new UnionType("CalendarInfoForDateResponseUnion");
	}
}
