package app.schema;

/**
 * Holder only. The type field is created at static initialisation.
 */
public abstract class BulkRegistrationPDResponse {
	public static final D.T_2 type =
			new D.T_2("BulkRegistrationPDResponse", di.C_2.s);
}
