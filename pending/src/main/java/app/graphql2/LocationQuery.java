package app.graphql2;

import app.collections.EmptyList;
import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.graphql.model.ArgumentVariable;
import app.graphql.model.RootField;
import app.graphql.util.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.LocationType2;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class LocationQuery {

   /**
    * roomsCheckInWindow is a non-null Int.
    */
   public static final List fields = ListUtils.listOf(new RootField[]{
         new RootField("id", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE),
         new RootField("roomsCheckInWindow", TypeAdapters.nonNull(BuiltinTypes.intScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)
   });
   /**
    * The root argument `id` is bound to the variable locationId, so callers supply locationId, not
    * id.
    */
   public static final List operations = CollectionFactoryKt.singletonList2(
         new RootField("location", TypeAdapters.nonNull(LocationType2.type), null, EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("id", new ArgumentVariable("locationId")), fields
         )
   );
}
