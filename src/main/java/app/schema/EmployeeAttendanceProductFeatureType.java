/*
 * Holds the GraphQL object type EmployeeAttendanceProductFeature, implementing the single
 * ProductFeature interface read from BuiltinTypes.
 */
package app.schema;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

public abstract class EmployeeAttendanceProductFeatureType {
   public static final ObjectType type = new ObjectType("EmployeeAttendanceProductFeature", CollectionsKt.emptyList(), CollectionsKt.listOf(BuiltinTypes.productFeature));
}
