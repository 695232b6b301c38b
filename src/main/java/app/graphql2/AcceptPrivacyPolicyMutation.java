/*
 * Describes the acceptPrivacyPolicy mutation as static Apollo compiled selections. The root field
 * takes no arguments, returns GenericResponse.type and selects only success.
 */
package app.graphql2;

import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.GenericResponse;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

public abstract class AcceptPrivacyPolicyMutation {

   /**
    * Declared before operations because Java runs static initializers in textual order. If it were
    * moved below, operations would capture a null selection set.
    */
   public static final List<? extends CompiledSelection> fields = CollectionFactoryKt.singletonList2(new CompiledField("success", TypeAdapters.nonNull(BuiltinTypes.booleanScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
   public static final List<? extends CompiledSelection> operations = CollectionFactoryKt.singletonList2(
         new CompiledField("acceptPrivacyPolicy", TypeAdapters.nonNull(GenericResponse.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, fields));
}
