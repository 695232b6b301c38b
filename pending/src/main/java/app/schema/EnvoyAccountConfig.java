package app.schema;

/**
 * Abstract holder. The type field is built once at initialisation.
 */
public abstract class EnvoyAccountConfig {
	public static final D.T_2 type =
			new D.T_2("EnvoyAccountConfig", di.C_2.s);
}
