package app.schema;

/**
 * Never instantiated. The type is constructed on first class access.
 */
public abstract class WorkplaceGroupMember {
	public static final D.T_2 type =
			new D.T_2("WorkplaceGroupMember", di.C_2.s);
}
