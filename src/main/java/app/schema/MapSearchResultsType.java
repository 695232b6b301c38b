/*
 * Holds the shared GraphQL object type descriptor MapSearchResults, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class MapSearchResultsType {
   public static final ObjectType type = new ObjectType("MapSearchResults", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
