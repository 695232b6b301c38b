package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class VirtualFrontDeskSessionCreatableMetadata {
	/**
	 * Assigned in the static block, not at declaration, so reading zero triggers class
	 * initialisation.
	 */
	public static final int zero;

	static {
		zero = 0;
		// The type is created but no reference to it is kept.
		new ObjectType("VirtualFrontDeskSessionCreatableMetadata", CollectionsKt.emptyList(), EmptyList.INSTANCE);
	}
}
