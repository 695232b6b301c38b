package app.schema;

/**
 * Abstract holder. The type field is built at static initialisation.
 */
public abstract class CheckIn {
	public static final D.T_2 type =
			new D.T_2("CheckIn", di.C_2.s);
}
