package app.schema;

/**
 * Holder only. The type is constructed once, on first access.
 */
public abstract class Organization {
	public static final D.T_2 type =
			new D.T_2("Organization", di.C_2.s);
}
