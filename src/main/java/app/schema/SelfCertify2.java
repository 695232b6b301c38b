package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class SelfCertify2 {
	/**
	 * Reading zero runs this block, because zero is not a compile-time constant.
	 */
	public static final int zero;

	static {
		zero = 0;
		// The type is created but no reference to it is kept.
		new ObjectType("SelfCertify", CollectionsKt.emptyList(), EmptyList.INSTANCE);
	}
}
