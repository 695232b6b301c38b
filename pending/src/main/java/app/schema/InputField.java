package app.schema;

/**
 * Abstract holder. The type is built once at class initialisation.
 */
public abstract class InputField {
	public static final D.T_2 type =
			new D.T_2("InputField", di.C_2.s);
}
