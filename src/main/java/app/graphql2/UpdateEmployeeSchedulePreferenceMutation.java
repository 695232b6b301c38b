/*
 * Describes the updateEmployeeSchedulePreference mutation. A boolean-named variable goes in, and
 * the updated UserType is read back through hideFromEmployeeSchedule.
 */
package app.graphql2;

import app.core4.TypeAdapters;
import app.format.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.UserType;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

public abstract class UpdateEmployeeSchedulePreferenceMutation {

   /**
    * Only hideFromEmployeeSchedule is selected; no id comes back for this user.
    */
   public static final List<? extends CompiledSelection> fields = CollectionFactoryKt.singletonList2(
         new CompiledField("hideFromEmployeeSchedule", TypeAdapters.nonNull(BuiltinTypes.booleanScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)
   );
   /**
    * The argument value reads a variable named hideFromSchedule, so callers set hideFromSchedule,
    * not value.
    */
   public static final List<? extends CompiledSelection> operations = CollectionFactoryKt.singletonList2(
         new CompiledField("updateEmployeeSchedulePreference", TypeAdapters.nonNull(UserType.type), null, EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("value", new CompiledVariable("hideFromSchedule")), fields)
   );
}
