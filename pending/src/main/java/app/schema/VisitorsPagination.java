package app.schema;

/**
 * Abstract holder. The type is constructed once, when first touched.
 */
public abstract class VisitorsPagination {
	public static final D.T_2 type =
			new D.T_2("VisitorsPagination", di.C_2.s);
}
