/*
 * Holds the shared GraphQL object type descriptor Ticket, declared with no interfaces.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class TicketType {
   public static final ObjectType type = new ObjectType("Ticket", CollectionsKt.emptyList(), EmptyList.INSTANCE);
}
