/*
 * Holds the schema object type named "WorkplaceAttendancePolicyFeature", whose third argument is a
 * one-element list.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Built from BuiltinTypes.productFeature, unlike the EmptyList.INSTANCE-based schema types.
 */
public abstract class WorkplaceAttendancePolicyFeature {
	/**
	 * This is built at class initialisation, which also initialises BuiltinTypes if it is not yet
	 * loaded.
	 */
	public static final ObjectType type =
			new ObjectType("WorkplaceAttendancePolicyFeature", CollectionsKt.emptyList(),
					CollectionsKt.listOf(BuiltinTypes.productFeature)
			);
}
