/*
 * Describes the createGeofenceEvent mutation. A single input variable is passed as the input
 * argument, and the returned GeofenceEvent is read through locationId, employeeId and occurredAt.
 */
package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.format.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.GeofenceEvent;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;
import com.apollographql.apollo3.api.CompiledSelection;

public abstract class CreateGeofenceEventMutation {

   public static final List<? extends CompiledSelection> fields;
   public static final List<? extends CompiledSelection> operations;

   static {
      EmptyList empty = EmptyList.INSTANCE;
      // occurredAt goes through BuiltinTypes.dateTime, while the two ids use idScalar.
      fields = ListUtils.listOf(new CompiledField[]{new CompiledField("locationId", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, empty, empty, empty), new CompiledField("employeeId", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, empty, empty, empty), new CompiledField("occurredAt", TypeAdapters.nonNull(BuiltinTypes.dateTime), null, empty, empty, empty)});
      // The one argument is built with CollectionFormatter.singleArgument rather than a
      // CompiledArgument list. This line must run after fields is assigned, since fields is its
      // selection set.
      operations = CollectionFactoryKt.singletonList2(new CompiledField("createGeofenceEvent", TypeAdapters.nonNull(GeofenceEvent.type), null, empty, CollectionFormatter.singleArgument("input", new CompiledVariable("input")), fields));
   }
}
