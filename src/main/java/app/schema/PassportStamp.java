/*
 * Holds the schema object type named "PassportStamp", created once when this class initialises.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class PassportStamp {
	public static final ObjectType type =
			new ObjectType("PassportStamp", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
