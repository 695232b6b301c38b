package app.graphql2;

import app.collections.EmptyList;
import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.graphql.model.Argument;
import app.graphql.model.ArgumentVariable;
import app.graphql.model.RootField;
import app.schema.BuiltinTypes;
import app.schema.GenericResponse;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class NotifyBuildingMutation {

   /**
    * Selection set for the response. Both success and message are declared non-null.
    */
   public static final List fields;
   public static final List operations;

   static {
      EmptyList empty = EmptyList.INSTANCE;
      fields = ListUtils.listOf(new RootField[]{new RootField("success", TypeAdapters.nonNull(BuiltinTypes.booleanScalar), null, empty, empty, empty), new RootField("message", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, empty, empty, empty)});
      // A single root field. locationId and userId each read a variable of the same name, so the
      // operation must supply both.
      operations = CollectionFactoryKt.singletonList2(new RootField("notifyBuilding", TypeAdapters.nonNull(GenericResponse.type), null, empty, ListUtils.listOf(new Argument[]{new Argument("locationId", new ArgumentVariable("locationId")), new Argument("userId", new ArgumentVariable("userId"))}), fields));
   }
}
