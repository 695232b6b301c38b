package app.graphql2;

import app.collections.ListUtils;
import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.UserType;
import app.util2.CollectionFactoryKt;

import java.util.List;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.EmptyList;

public abstract class BulkUpdateUserNotificationPreferenceMutation {
  public static final List<CompiledField> autoSignInPushEnabledFields = CollectionFactoryKt.singletonList2(new CompiledField("autoSignInPushEnabled", TypeAdapters.toFieldType(BuiltinTypes.booleanScalar), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
  /**
   * features, settings and values each bind a same-named variable. The updated user is read back
   * only for autoSignInPushEnabled, so no other preference appears in the response.
   */
  public static final List<CompiledField> bulkUpdateFields = CollectionFactoryKt.singletonList2(new CompiledField("bulkUpdateUserNotificationPreference", TypeAdapters.toFieldType(UserType.type), null, EmptyList.INSTANCE, ListUtils.listOf(new CompiledArgument[]{new CompiledArgument("features", new CompiledVariable("features"), false), new CompiledArgument("settings", new CompiledVariable("settings"), false), new CompiledArgument("values", new CompiledVariable("values"), false)}), autoSignInPushEnabledFields));
}
