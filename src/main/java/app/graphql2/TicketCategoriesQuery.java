/*
 * Describes the ticketCategories query. A location id goes in, and each returned
 * TicketCategoryType is read through id and name.
 */
package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.format.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.TicketCategoryType;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

public abstract class TicketCategoriesQuery {

   /**
    * Two leaf fields, id and name, with empty arguments and sub-selections.
    */
   public static final List<? extends CompiledSelection> fields = ListUtils.listOf(new CompiledField[]{
         new CompiledField("id", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE),
         new CompiledField("name", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)
   });

   /**
    * The return type is a CollectionFormatter.list of non-null TicketCategoryType, so the response
    * is a list of objects, and fields applies to each element. The argument locationId reads a
    * variable of the same name.
    */
   public static final List<? extends CompiledSelection> operations = CollectionFactoryKt.singletonList2(
         new CompiledField("ticketCategories", CollectionFormatter.list(TypeAdapters.nonNull(TicketCategoryType.type)),
               null, EmptyList.INSTANCE, CollectionFormatter.singleArgument("locationId", new CompiledVariable("locationId")), fields)
   );
}
