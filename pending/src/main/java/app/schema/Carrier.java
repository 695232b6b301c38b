package app.schema;

/**
 * Never instantiated. The type is constructed once, when first accessed.
 */
public abstract class Carrier {
	public static final D.T_2 type =
			new D.T_2("Carrier", di.C_2.s);
}
