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

public abstract class ArchiveAnnouncementMutation {
  public static final List<Field> messageAndSuccessFields = ListUtils.listOf(new Field[]{new Field("message", TypeAdapters.toFieldType(BuiltinTypes.stringScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY), new Field("success", TypeAdapters.toFieldType(BuiltinTypes.booleanScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY)});
  /**
   * The announcementId argument takes its value from the variable id, so callers supply id, not
   * announcementId. The response carries only message and success.
   */
  public static final List<Field> archiveAnnouncementFields = CollectionFactoryKt.singletonList2(new Field("archiveAnnouncement", TypeAdapters.toFieldType(GenericResponse.type), null, EmptyList.EMPTY, CollectionFormatter.argumentList("announcementId", new ArgumentVariable("id")), messageAndSuccessFields));
}
