package app.graphql2;

import api.Argument;
import api.ArgumentVariable;
import api.Field;
import collections.EmptyList;
import collections.ListUtils;
import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.TicketType;
import app.util2.CollectionFactoryKt;

import java.util.List;

/**
 * Root selection for the addTicket mutation; the response requests only the new ticket's id.
 */
public abstract class AddTicketMutation {
  public static final List<Field> idFields = CollectionFactoryKt.singletonList2(new Field("id", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY));
  /**
   * Eight arguments, each bound to a variable of the same name and listed alphabetically. idFields
   * must stay declared above, since static fields initialize in textual order.
   */
  public static final List<Field> addTicketFields = CollectionFactoryKt.singletonList2(new Field("addTicket", TypeAdapters.toFieldType(TicketType.type), null, EmptyList.EMPTY, ListUtils.listOf(new Argument[]{new Argument("attachments", new ArgumentVariable("attachments")), new Argument("categoryId", new ArgumentVariable("categoryId")), new Argument("description", new ArgumentVariable("description")), new Argument("locationDescription", new ArgumentVariable("locationDescription")), new Argument("locationId", new ArgumentVariable("locationId")), new Argument("priority", new ArgumentVariable("priority")), new Argument("requestType", new ArgumentVariable("requestType")), new Argument("subcategory", new ArgumentVariable("subcategory"))}), idFields));
}
