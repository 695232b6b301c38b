/*
 * Describes the addTicket mutation's selection as static data for Apollo. It has one root field of
 * TicketType whose eight arguments each read the operation variable of the same name, and whose
 * result selects only id. Class loading builds idFields and then addTicketFields, which nests it.
 * Nothing is computed at call time, and the class is abstract, so it is used only through its
 * static fields.
 */
package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.TicketType;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;

public abstract class AddTicketMutation {
  /**
   * The only field read back from the created ticket. It must stay above addTicketFields because
   * that initializer reads it as its selections.
   */
  public static final List<CompiledField> idFields = CollectionFactoryKt.singletonList2(new CompiledField("id", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
  /**
   * Arguments are listed in alphabetical order of name, from attachments to subcategory. The null
   * and the first empty list fill the alias and condition slots of CompiledField.
   */
  public static final List<CompiledField> addTicketFields = CollectionFactoryKt.singletonList2(new CompiledField("addTicket", TypeAdapters.toFieldType(TicketType.type), null, EmptyList.INSTANCE, ListUtils.listOf(new CompiledArgument[]{new CompiledArgument("attachments", new CompiledVariable("attachments"), false), new CompiledArgument("categoryId", new CompiledVariable("categoryId"), false), new CompiledArgument("description", new CompiledVariable("description"), false), new CompiledArgument("locationDescription", new CompiledVariable("locationDescription"), false), new CompiledArgument("locationId", new CompiledVariable("locationId"), false), new CompiledArgument("priority", new CompiledVariable("priority"), false), new CompiledArgument("requestType", new CompiledVariable("requestType"), false), new CompiledArgument("subcategory", new CompiledVariable("subcategory"), false)}), idFields));
}
