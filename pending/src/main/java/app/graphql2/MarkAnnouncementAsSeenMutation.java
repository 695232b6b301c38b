package app.graphql2;

import api.ArgumentVariable;
import api.Field;
import collections.EmptyList;
import collections.ListUtils;
import app.core4.TypeAdapters;
import formatting.CollectionFormatter;
import app.schema.BuiltinTypes;
import app.schema.GenericResponse;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class MarkAnnouncementAsSeenMutation {
  public static final List<Field> messageAndSuccessFields = ListUtils.listOf(new Field[]{new Field("message", TypeAdapters.toFieldType(BuiltinTypes.stringScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY), new Field("success", TypeAdapters.toFieldType(BuiltinTypes.booleanScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY)});
  /**
   * Unlike ArchiveAnnouncementMutation, announcementId binds a variable also named announcementId.
   * The response requests only message and success.
   */
  public static final List<Field> markAnnouncementAsSeenFields = CollectionFactoryKt.singletonList2(new Field("markAnnouncementAsSeen", TypeAdapters.toFieldType(GenericResponse.type), null, EmptyList.EMPTY, CollectionFormatter.argumentList("announcementId", new ArgumentVariable("announcementId")), messageAndSuccessFields));
}
