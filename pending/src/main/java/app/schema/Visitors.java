package app.schema;

/**
 * Never instantiated. The type is constructed when the class initialises.
 */
public abstract class Visitors {
	public static final D.T_2 type =
			new D.T_2("Visitors", di.C_2.s);
}
