package app.schema;

/**
 * Registered as "WorkplaceGroup", not under the class name WorkplaceGroup2.
 */
public abstract class WorkplaceGroup2 {
	public static final D.T_2 type =
			new D.T_2("WorkplaceGroup", di.C_2.s);
}
