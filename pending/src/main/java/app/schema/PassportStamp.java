package app.schema;

/**
 * Abstract holder. The type field is created at class initialisation.
 */
public abstract class PassportStamp {
	public static final D.T_2 type =
			new D.T_2("PassportStamp", di.C_2.s);
}
