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

public abstract class DeclineWorkplaceVisitRequestMutation {

   public static final List fields = ListUtils.listOf(new RootField[]{
         new RootField("message", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE),
         new RootField("success", TypeAdapters.nonNull(BuiltinTypes.booleanScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)
   });
   /**
    * workplaceVisitRequestId reads the variable requestID, with capital ID, and callers must match
    * that spelling exactly. message and success are both selected as non-null.
    */
   public static final List operations = CollectionFactoryKt.singletonList2(
         new RootField("declineWorkplaceVisitRequest",
               TypeAdapters.nonNull(GenericResponse.type),
               null, EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("workplaceVisitRequestId", new ArgumentVariable("requestID")), fields
         )
   );
}
