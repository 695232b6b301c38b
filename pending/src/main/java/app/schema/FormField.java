package app.schema;

/**
 * Abstract holder. The type field is constructed at class initialisation.
 */
public abstract class FormField {
	public static final D.T_2 type =
			new D.T_2("FormField", di.C_2.s);
}
