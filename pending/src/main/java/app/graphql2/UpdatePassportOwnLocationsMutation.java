package app.graphql2;

import app.collections.EmptyList;
import app.core4.TypeAdapters;
import app.graphql.model.ArgumentVariable;
import app.graphql.model.RootField;
import app.graphql.util.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.UserType;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class UpdatePassportOwnLocationsMutation {

   public static final List fields = CollectionFactoryKt.singletonList2(new RootField("id", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   /**
    * `value` reads a same-named variable. Only the non-null id of the returned user is selected.
    */
   public static final List operations = CollectionFactoryKt.singletonList2(
         new RootField("updatePassportOwnLocations", TypeAdapters.nonNull(UserType.type), null, EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("value", new ArgumentVariable("value")), fields)
   );
}
