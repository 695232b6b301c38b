package app.schema;

/**
 * Holder class. Its type is created once, when first accessed.
 */
public abstract class Pagination {
	public static final D.T_2 type =
			new D.T_2("Pagination", di.C_2.s);
}
