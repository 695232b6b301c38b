package app.schema;

/**
 * Registered as "Visitor", not under the class name Visitor2.
 */
public abstract class Visitor2 {
	public static final D.T_2 type =
			new D.T_2("Visitor", di.C_2.s);
}
