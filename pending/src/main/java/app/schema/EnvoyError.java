package app.schema;

/**
 * Holder class. Its type is built once at static initialisation.
 */
public abstract class EnvoyError {
	public static final D.T_2 type =
			new D.T_2("EnvoyError", di.C_2.s);
}
