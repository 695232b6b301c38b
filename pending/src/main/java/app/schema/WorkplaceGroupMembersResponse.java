package app.schema;

/**
 * Abstract holder. The type is built once on first class initialisation.
 */
public abstract class WorkplaceGroupMembersResponse {
	public static final D.T_2 type =
			new D.T_2("WorkplaceGroupMembersResponse", di.C_2.s);
}
