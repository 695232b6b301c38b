package app.schema;

/**
 * Never instantiated. The type field is built at class initialisation.
 */
public abstract class ErrorMetaData {
	public static final D.T_2 type =
			new D.T_2("ErrorMetaData", di.C_2.s);
}
