/*
 * Describes the declineWorkplaceVisitRequest mutation, which takes one request id and reads
 * message and success from a GenericResponse.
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

public abstract class DeclineWorkplaceVisitRequestMutation {

   /**
    * Leaf fields read back from the response, in the order message then success.
    */
   public static final List<? extends CompiledSelection> fields = ListUtils.listOf(new CompiledField[]{
         new CompiledField("message", TypeAdapters.nonNull(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE),
         new CompiledField("success", TypeAdapters.nonNull(BuiltinTypes.booleanScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)
   });
   /**
    * The argument workplaceVisitRequestId takes its value from a variable named requestID, so
    * callers set requestID, not the argument name. fields must already be assigned here because
    * static initializers run in order.
    */
   public static final List<? extends CompiledSelection> operations = CollectionFactoryKt.singletonList2(
         new CompiledField("declineWorkplaceVisitRequest",
               TypeAdapters.nonNull(GenericResponse.type),
               null, EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("workplaceVisitRequestId", new CompiledVariable("requestID")), fields
         )
   );
}
