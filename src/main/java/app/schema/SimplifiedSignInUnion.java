package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class SimplifiedSignInUnion {
	public static final UnionType union;

	static {
		// Reading the member types initialises them before the union.
		ObjectType invite = Invite.type;
		int simplifiedSignIn = SimplifiedSignIn.zero;
		// Invite and SimplifiedSignIn are initialised first, so both precede the union.
		union = new UnionType("SimplifiedSignInUnion");
	}
}
