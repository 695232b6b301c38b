package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class VirtualFrontDeskSessionUnCreatableMetadata {
	/**
	 * Not a compile-time constant, so unions reading zero run this block first.
	 */
	public static final int zero;

	static {
		zero = 0;
		// The type is created but no reference to it is kept.
		new ObjectType("VirtualFrontDeskSessionUnCreatableMetadata", CollectionsKt.emptyList(), EmptyList.INSTANCE);
	}
}
