package app.graphql2;

import api.Argument;
import api.ArgumentVariable;
import api.Field;
import collections.EmptyList;
import collections.ListUtils;
import app.core4.TypeAdapters;
import app.schema.BuiltinTypes;
import app.schema.UserType;
import app.util2.CollectionFactoryKt;

import java.util.List;

public abstract class BulkUpdateUserNotificationPreferenceMutation {
  public static final List<Field> autoSignInPushEnabledFields = CollectionFactoryKt.singletonList2(new Field("autoSignInPushEnabled", TypeAdapters.toFieldType(BuiltinTypes.booleanScalar), null, EmptyList.EMPTY, EmptyList.EMPTY, EmptyList.EMPTY));
  /**
   * features, settings and values each bind a same-named variable. The updated user is read back
   * only for autoSignInPushEnabled, so no other preference appears in the response.
   */
  public static final List<Field> bulkUpdateFields = CollectionFactoryKt.singletonList2(new Field("bulkUpdateUserNotificationPreference", TypeAdapters.toFieldType(UserType.type), null, EmptyList.EMPTY, ListUtils.listOf(new Argument[]{new Argument("features", new ArgumentVariable("features")), new Argument("settings", new ArgumentVariable("settings")), new Argument("values", new ArgumentVariable("values"))}), autoSignInPushEnabledFields));
}
