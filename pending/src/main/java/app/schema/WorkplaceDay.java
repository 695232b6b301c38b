package app.schema;

/**
 * Abstract holder. The type is constructed once, on first access.
 */
public abstract class WorkplaceDay {
	public static final D.T_2 type =
			new D.T_2("WorkplaceDay", di.C_2.s);
}
