package app.schema;

/**
 * Holder class. Its type is created once, when first touched.
 */
public abstract class Flow {
	public static final D.T_2 type =
			new D.T_2("Flow", di.C_2.s);
}
