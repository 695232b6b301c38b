package app.graphql2;

import app.collections.EmptyList;
import app.core4.TypeAdapters;
import app.graphql.model.ArgumentVariable;
import app.graphql.model.RootField;
import app.graphql.util.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.UserType;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class UpdateEmployeeSchedulePreferenceMutation {

   public static final List fields = CollectionFactoryKt.singletonList2(
         new RootField("hideFromEmployeeSchedule", TypeAdapters.nonNull(BuiltinTypes.booleanScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)
   );
   /**
    * The argument `value` reads the variable hideFromSchedule. The result selects
    * hideFromEmployeeSchedule, so the stored setting comes back in the response.
    */
   public static final List operations = CollectionFactoryKt.singletonList2(
         new RootField("updateEmployeeSchedulePreference", TypeAdapters.nonNull(UserType.type), null, EmptyList.INSTANCE,
               CollectionFormatter.singleArgument("value", new ArgumentVariable("hideFromSchedule")), fields)
   );
}
