package app.graphql2;

import app.collections.EmptyList;
import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.graphql.model.ArgumentVariable;
import app.graphql.model.RootField;
import app.graphql.util.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.GenericResponse;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class DeleteWorkplaceGroupMutation {

   public static final List fields = ListUtils.listOf(new RootField[]{
         new RootField("message", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE),
         new RootField("success", TypeAdapters.nonNull(BuiltinTypes.booleanScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)
   });

   /**
    * groupId reads a same-named variable. The response selects both message and success, each
    * non-null.
    */
   public static final List operations = CollectionFactoryKt.singletonList2(
         new RootField(
               "deleteWorkplaceGroup",
               TypeAdapters.nonNull(GenericResponse.type),
               null, EmptyList.INSTANCE, CollectionFormatter.singleArgument("groupId", new ArgumentVariable("groupId")), fields
         )
   );
}
