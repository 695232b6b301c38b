/*
 * Describes the deleteWorkplaceGroup mutation, which takes a group id and reads message and
 * success from the returned GenericResponse.
 */
package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.format.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.GenericResponse;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

public abstract class DeleteWorkplaceGroupMutation {

   /**
    * Two leaf fields with empty arguments and sub-selections, message first, then success.
    */
   public static final List<? extends CompiledSelection> fields = ListUtils.listOf(new CompiledField[]{
         new CompiledField("message", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE),
         new CompiledField("success", TypeAdapters.nonNull(BuiltinTypes.booleanScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)
   });

   /**
    * The argument groupId reads a variable also named groupId. This line relies on fields being
    * set above, since Java runs these static initializers from top to bottom.
    */
   public static final List<? extends CompiledSelection> operations = CollectionFactoryKt.singletonList2(
         new CompiledField(
               "deleteWorkplaceGroup",
               TypeAdapters.nonNull(GenericResponse.type),
               null, EmptyList.INSTANCE, CollectionFormatter.singleArgument("groupId", new CompiledVariable("groupId")), fields
         )
   );
}
