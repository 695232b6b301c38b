package app.graphql2;

import app.collections.EmptyList;
import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.graphql.model.ArgumentVariable;
import app.graphql.model.RootField;
import app.graphql.util.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.UserType;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class UpdateHostPushPreferenceMutation {

   public static final List fields = ListUtils.listOf(new RootField[]{
         new RootField("id", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE),
         new RootField("pushNotificationEnabled", TypeAdapters.nonNull(BuiltinTypes.booleanScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)
   });
   /**
    * `value` reads a same-named variable. The updated user's id and pushNotificationEnabled are
    * selected, so the new setting comes back in the response.
    */
   public static final List operations = CollectionFactoryKt.singletonList2(
         new RootField("updateHostPushPreference", TypeAdapters.nonNull(UserType.type), null, EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("value", new ArgumentVariable("value")), fields)
   );

}
