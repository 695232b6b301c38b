package app.schema;

/**
 * Holder class. Its type is constructed once at class initialisation.
 */
public abstract class InviteReservationResponse {
	public static final D.T_2 type =
			new D.T_2("InviteReservationResponse", di.C_2.s);
}
