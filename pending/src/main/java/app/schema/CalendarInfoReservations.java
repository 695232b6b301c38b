package app.schema;

public abstract class CalendarInfoReservations {
	/**
	 * The blank final is set in the block, so reading it forces initialisation.
	 */
	public static final int zero;

	static {
		zero = 0;
		// The type is created but no reference to it is kept.
		new D.T_2("CalendarInfoReservations", di.C_2.s);
	}
}
