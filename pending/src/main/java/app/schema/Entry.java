package app.schema;

/**
 * Also read by VisitorUnion and CardUnion, but it is still initialised only once.
 */
public abstract class Entry {
	public static final D.T_2 type =
			new D.T_2("Entry", di.C_2.s);
}
