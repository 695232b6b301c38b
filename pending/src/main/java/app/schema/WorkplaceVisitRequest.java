package app.schema;

/**
 * Also read by ScreeningCardUnion. Class initialisation still happens only once.
 */
public abstract class WorkplaceVisitRequest {
	public static final D.T_2 type =
			new D.T_2("WorkplaceVisitRequest", di.C_2.s);
}
