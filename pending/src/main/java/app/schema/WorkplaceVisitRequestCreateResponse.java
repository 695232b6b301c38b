package app.schema;

/**
 * Holder only. The type is built once on first access.
 */
public abstract class WorkplaceVisitRequestCreateResponse {
	public static final D.T_2 type =
			new D.T_2("WorkplaceVisitRequestCreateResponse", di.C_2.s);
}
