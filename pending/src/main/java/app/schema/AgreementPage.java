package app.schema;

/**
 * Abstract holder. The type is built once, on first access.
 */
public abstract class AgreementPage {
	public static final D.T_2 type =
			new D.T_2("AgreementPage", di.C_2.s);
}
