package app.schema;

/**
 * Holder class. The type is created once, when first accessed.
 */
public abstract class Property {
	public static final D.T_2 type =
			new D.T_2("Property", di.C_2.s);
}
