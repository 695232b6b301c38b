package app.schema;

/**
 * Read by four unions, yet class initialisation still runs only once.
 */
public abstract class Invite {
	public static final D.T_2 type =
			new D.T_2("Invite", di.C_2.s);
}
