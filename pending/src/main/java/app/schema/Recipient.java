package app.schema;

/**
 * Abstract holder. Its type is built once at static initialisation.
 */
public abstract class Recipient {
	public static final D.T_2 type =
			new D.T_2("Recipient", di.C_2.s);
}
