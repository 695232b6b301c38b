/*
 * Compiled selection for the archiveAnnouncement mutation. It sends one announcement id and reads
 * back the GenericResponse message and success flag.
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

public abstract class ArchiveAnnouncementMutation {
  public static final List<CompiledField> messageAndSuccessFields = ListUtils.listOf(new CompiledField[]{new CompiledField("message", TypeAdapters.toFieldType(BuiltinTypes.stringScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("success", TypeAdapters.toFieldType(BuiltinTypes.booleanScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE)});
  /**
   * The argument named announcementId reads the operation variable named id. A caller must
   * therefore supply the variable "id" for that value to reach the server's announcementId
   * argument.
   */
  public static final List<CompiledField> archiveAnnouncementFields = CollectionFactoryKt.singletonList2(new CompiledField("archiveAnnouncement", TypeAdapters.toFieldType(GenericResponse.type), null, EmptyList.INSTANCE, CollectionFormatter.argumentList("announcementId", new CompiledVariable("id")), messageAndSuccessFields));
}
