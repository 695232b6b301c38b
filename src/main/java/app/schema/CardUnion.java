package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class CardUnion {
	public static final UnionType union;

	static {
		// Reading the member types initialises them before the union.
		ObjectType delivery = DeliveryType.type;
		ObjectType entry = Entry.type;
		ObjectType invite = Invite.type;
		// DeliveryType, Entry and Invite are initialised in that order, before the union.
		union = new UnionType("CardUnion", delivery, entry, invite);
	}
}
