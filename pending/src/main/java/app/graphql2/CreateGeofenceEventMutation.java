package app.graphql2;

import app.collections.EmptyList;
import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.graphql.model.ArgumentVariable;
import app.graphql.model.RootField;
import app.graphql.util.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.GeofenceEvent;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class CreateGeofenceEventMutation {

   public static final List fields;
   public static final List operations;

   static {
      EmptyList empty = EmptyList.INSTANCE;
      fields = ListUtils.listOf(new RootField[]{new RootField("locationId", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, empty, empty, empty), new RootField("employeeId", TypeAdapters.nonNull(BuiltinTypes.idScalar), null, empty, empty, empty), new RootField("occurredAt", TypeAdapters.nonNull(BuiltinTypes.dateTime), null, empty, empty, empty)});
      // All event data arrives in one `input` variable. The selection reads back locationId,
      // employeeId and occurredAt, all non-null. occurredAt uses the dateTime scalar.
      operations = CollectionFactoryKt.singletonList2(new RootField("createGeofenceEvent", TypeAdapters.nonNull(GeofenceEvent.type), null, empty, CollectionFormatter.singleArgument("input", new ArgumentVariable("input")), fields));
   }
}
