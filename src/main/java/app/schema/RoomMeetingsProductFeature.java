package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Uses BuiltinTypes.productFeature rather than EmptyList.INSTANCE, matching the other product features.
 */
public abstract class RoomMeetingsProductFeature {
	public static final ObjectType type =
			new ObjectType("RoomMeetingsProductFeature", CollectionsKt.emptyList(),
					CollectionsKt.listOf(BuiltinTypes.productFeature)
			);
}
