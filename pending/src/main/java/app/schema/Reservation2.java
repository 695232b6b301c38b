package app.schema;

/**
 * Registered as "Reservation", not under the class name Reservation2.
 */
public abstract class Reservation2 {
	public static final D.T_2 type =
			new D.T_2("Reservation", di.C_2.s);
}
