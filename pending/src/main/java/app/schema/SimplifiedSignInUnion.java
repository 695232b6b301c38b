package app.schema;

public abstract class SimplifiedSignInUnion {
	public static final D.b0_2 union;

	static {
		// Reading the member types initialises them before the union.
		D.T_2 invite = Invite.type;
		int simplifiedSignIn = SimplifiedSignIn.zero;
		// Invite and SimplifiedSignIn are initialised first, so both precede the union.
		union = new D.b0_2("SimplifiedSignInUnion");
	}
}
