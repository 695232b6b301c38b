package app.schema;

/**
 * Holder class. The type is created once, on first access.
 */
public abstract class AreaMap {
	public static final D.T_2 type =
			new D.T_2("AreaMap", di.C_2.s);
}
