package app.graphql2;

import app.collections.EmptyList;
import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.graphql.model.ArgumentVariable;
import app.graphql.model.RootField;
import app.graphql.util.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.TicketCategoryType;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class TicketCategoriesQuery {

   public static final List fields = ListUtils.listOf(new RootField[]{
         new RootField("id", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE),
         new RootField("name", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)
   });

   /**
    * The list items are non-null, but the list itself is not wrapped in nonNull, so it may be
    * null. Results are filtered by the locationId variable.
    */
   public static final List operations = CollectionFactoryKt.singletonList2(
         new RootField("ticketCategories", CollectionFormatter.list(TypeAdapters.nonNull(TicketCategoryType.type)),
               null, EmptyList.INSTANCE, CollectionFormatter.singleArgument("locationId", new ArgumentVariable("locationId")), fields)
   );
}
