package app.schema;

/**
 * Holder class. The type field is built on first class access.
 */
public abstract class GenericResponse {
	public static final D.T_2 type =
			new D.T_2("GenericResponse", di.C_2.s);
}
