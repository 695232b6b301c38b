package app.schema;

public abstract class CalendarInfoForDateResponseUnion {
	public static final D.b0_2 union;

	static {
		// Reading the member types initialises them before the union.
		int reservations = CalendarInfoReservations.zero;
		int selfCertify = SelfCertify2.zero;
		// Both members expose zero instead of type, because they keep no type reference.
		union = new D.b0_2("CalendarInfoForDateResponseUnion");
	}
}
