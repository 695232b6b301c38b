package app.graphql2;

import app.collections.EmptyList;
import app.core4.TypeAdapters;
import app.graphql.model.RootField;
import app.schema.BuiltinTypes;
import app.schema.GenericResponse;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class AcceptPrivacyPolicyMutation {

   public static final List fields = CollectionFactoryKt.singletonList2(new RootField("success", TypeAdapters.nonNull(BuiltinTypes.booleanScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   /**
    * Takes no arguments. Only the non-null success flag is selected.
    */
   public static final List operations = CollectionFactoryKt.singletonList2(
         new RootField("acceptPrivacyPolicy", TypeAdapters.nonNull(GenericResponse.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, fields));
}
