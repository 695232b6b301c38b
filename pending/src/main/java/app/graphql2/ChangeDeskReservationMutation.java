package app.graphql2;

import api.Argument;
import api.ArgumentVariable;
import api.Field;
import collections.EmptyList;
import collections.ListUtils;
import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.Reservation2;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class ChangeDeskReservationMutation {
  public static final List<Field> idFields = CollectionFactoryKt.singletonList2(new Field("id", TypeAdapters.toFieldType(BuiltinTypes.idScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY));
  /**
   * currentDeskId reads the variable deskId, while newDeskId reads newDeskId, so the operation's
   * variables must use those names. Only the reservation's id is requested back.
   */
  public static final List<Field> changeDeskReservationFields = CollectionFactoryKt.singletonList2(new Field("changeDeskReservation", TypeAdapters.toFieldType(Reservation2.type), null, EmptyList.EMPTY, ListUtils.listOf(new Argument[]{new Argument("currentDeskId", new ArgumentVariable("deskId")), new Argument("endTime", new ArgumentVariable("endTime")), new Argument("inviteId", new ArgumentVariable("inviteId")), new Argument("newDeskId", new ArgumentVariable("newDeskId")), new Argument("reservationId", new ArgumentVariable("reservationId")), new Argument("startTime", new ArgumentVariable("startTime"))}), idFields));
}
