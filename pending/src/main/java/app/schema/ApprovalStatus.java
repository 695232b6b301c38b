package app.schema;

/**
 * Holder only. The type is created once on first class access.
 */
public abstract class ApprovalStatus {
	public static final D.T_2 type =
			new D.T_2("ApprovalStatus", di.C_2.s);
}
