package app.schema;

import com.apollographql.apollo3.api.UnionType;

public abstract class VirtualFrontDeskSessionCreatableReasonUnion {
	public static final UnionType union;

	static {
		// Reading the member types initialises them before the union.
		int creatable = VirtualFrontDeskSessionCreatableMetadata.zero;
		int unCreatable = VirtualFrontDeskSessionUnCreatableMetadata.zero;
		// Registered name drops the "Union" suffix that the class name carries.
		union = new UnionType("VirtualFrontDeskSessionCreatableReason");
	}
}
