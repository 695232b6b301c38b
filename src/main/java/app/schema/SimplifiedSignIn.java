package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class SimplifiedSignIn {
	/**
	 * Assigned in the static block so that reading zero from SimplifiedSignInUnion initialises
	 * this class.
	 */
	public static final int zero;

	static {
		zero = 0;
		// The type is created but no reference to it is kept.
		new ObjectType("SimplifiedSignIn", CollectionsKt.emptyList(), EmptyList.INSTANCE);
	}
}
