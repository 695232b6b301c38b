package app.schema;

/**
 * Abstract holder. The type is built once, on first access.
 */
public abstract class SearchEmployeeGroups {
	public static final D.T_2 type =
			new D.T_2("SearchEmployeeGroups", di.C_2.s);
}
