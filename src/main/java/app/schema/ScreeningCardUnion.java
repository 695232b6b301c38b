/*
 * Forces four member classes to initialise by reading one static field from each, then builds the
 * union named "ScreeningCardUnion" from its name alone.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class ScreeningCardUnion {
	public static final UnionType union;

	static {
		// Reading the member types initialises them before the union.
		ObjectType invite = Invite.type;
		// Reading this int constant runs SelfCertify2's static block, which creates its object
		// type.
		int selfCertify = SelfCertify2.zero;
		int userDocument = UserDocumentCardType.index;
		ObjectType visitRequest = WorkplaceVisitRequest.type;
		union = new UnionType("ScreeningCardUnion");
	}
}
