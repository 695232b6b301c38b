package app.schema;

public abstract class VisitorUnion {
	public static final D.b0_2 union;

	static {
		// Reading the member types initialises them before the union.
		D.T_2 entry = Entry.type;
		D.T_2 invite = Invite.type;
		// Entry and Invite are read first, so both exist before the union does.
		union = new D.b0_2("VisitorUnion");
	}
}
