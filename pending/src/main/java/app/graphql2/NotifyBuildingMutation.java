package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.GenericResponse;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

public abstract class NotifyBuildingMutation {

   /**
    * CompiledSelection set for the response. Both success and message are declared non-null.
    */
   public static final List<? extends CompiledSelection> fields;
   public static final List<? extends CompiledSelection> operations;

   static {
      EmptyList empty = EmptyList.INSTANCE;
      fields = ListUtils.listOf(new CompiledField[]{new CompiledField("success", TypeAdapters.nonNull(BuiltinTypes.booleanScalar), null, empty, empty, empty), new CompiledField("message", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, empty, empty, empty)});
      // A single root field. locationId and userId each read a variable of the same name, so the
      // operation must supply both.
      operations = CollectionFactoryKt.singletonList2(new CompiledField("notifyBuilding", TypeAdapters.nonNull(GenericResponse.type), null, empty, ListUtils.listOf(new CompiledArgument[]{new CompiledArgument("locationId", new CompiledVariable("locationId"), false), new CompiledArgument("userId", new CompiledVariable("userId"), false)}), fields));
   }
}
