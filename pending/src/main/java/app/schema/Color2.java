package app.schema;

/**
 * Registered as "Color", not under the class name Color2.
 */
public abstract class Color2 {
	public static final D.T_2 type =
			new D.T_2("Color", di.C_2.s);
}
