package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class VisitorUnion {
	public static final UnionType union;

	static {
		// Reading the member types initialises them before the union.
		ObjectType entry = Entry.type;
		ObjectType invite = Invite.type;
		// Entry and Invite are read first, so both exist before the union does.
		union = new UnionType("VisitorUnion");
	}
}
