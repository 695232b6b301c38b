/*
 * Holds the shared GraphQL object type descriptor TicketCategory, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class TicketCategoryType {
   public static final ObjectType type = new ObjectType("TicketCategory", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
