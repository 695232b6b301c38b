package app.schema;

/**
 * Abstract holder. The type is built once at static initialisation.
 */
public abstract class PaginationDetails {
	public static final D.T_2 type =
			new D.T_2("PaginationDetails", di.C_2.s);
}
