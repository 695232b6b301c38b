package app.schema;

/**
 * Abstract holder. Touching type first runs the static initialiser once.
 */
public abstract class EmployeeFavorite {
	public static final D.T_2 type =
			new D.T_2("EmployeeFavorite", di.C_2.s);
}
