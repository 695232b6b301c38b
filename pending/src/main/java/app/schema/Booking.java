package app.schema;

/**
 * Holder class. The type is created once at class initialisation.
 */
public abstract class Booking {
	public static final D.T_2 type =
			new D.T_2("Booking", di.C_2.s);
}
