/*
 * Defines the schema's interface types and custom scalar descriptors in one class, each built once
 * when the class initializes and exposed as static fields. Each CustomScalarType pairs a GraphQL
 * scalar name with the class its values map to, such as DateTime to java.util.Date. The object
 * type classes read these fields to list the interfaces they implement, and that read initializes
 * this class before their own type is built.
 */
package app.schema;

import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.InterfaceType;
import kotlin.collections.CollectionsKt;

public abstract class BuiltinTypes {
   public static final InterfaceType creatable;
   public static final CustomScalarType date;
   public static final CustomScalarType dateTime;
   public static final InterfaceType editable;
   public static final InterfaceType geometry;
   public static final CustomScalarType booleanScalar;
   public static final CustomScalarType floatScalar;
   public static final CustomScalarType idScalar;
   public static final CustomScalarType intScalar;
   public static final CustomScalarType stringScalar;
   public static final CustomScalarType jsonScalar;
   public static final CustomScalarType longScalar;
   public static final InterfaceType mapFeature;
   public static final InterfaceType mapSearchResultItem;
   public static final InterfaceType productFeature;
   public static final CustomScalarType urlScalar;

   static {
      creatable = new InterfaceType("Creatable", CollectionsKt.emptyList(), CollectionsKt.emptyList());
      // Date and DateTime both map to java.util.Date, so values of either scalar use one class in
      // client code.
      date = new CustomScalarType("Date", "java.util.Date");
      dateTime = new CustomScalarType("DateTime", "java.util.Date");
      editable = new InterfaceType("Editable", CollectionsKt.emptyList(), CollectionsKt.emptyList());
      geometry = new InterfaceType("Geometry", CollectionsKt.emptyList(), CollectionsKt.emptyList());
      booleanScalar = new CustomScalarType("Boolean", "kotlin.Boolean");
      floatScalar = new CustomScalarType("Float", "kotlin.Float");
      // ID, String, JSON and URL all map to kotlin.String; only the scalar name tells them apart.
      idScalar = new CustomScalarType("ID", "kotlin.String");
      intScalar = new CustomScalarType("Int", "kotlin.Int");
      stringScalar = new CustomScalarType("String", "kotlin.String");
      jsonScalar = new CustomScalarType("JSON", "kotlin.String");
      // Long maps to kotlin.Any, so no narrower class is named for its values.
      longScalar = new CustomScalarType("Long", "kotlin.Any");
      mapFeature = new InterfaceType("MapFeature", CollectionsKt.emptyList(), CollectionsKt.emptyList());
      mapSearchResultItem = new InterfaceType("MapSearchResultItem", CollectionsKt.emptyList(), CollectionsKt.emptyList());
      productFeature = new InterfaceType("ProductFeature", CollectionsKt.emptyList(), CollectionsKt.emptyList());
      urlScalar = new CustomScalarType("URL", "kotlin.String");
   }

   /**
    * Returns the same instance as the booleanType field below.
    */
   public static CustomScalarType getBooleanType() {
      return booleanScalar;
   }

   /**
    * This getter and getProductFeature return the one productFeature instance that the feature
    * object types list as an interface.
    */
   public static InterfaceType getProductFeatureType() {
      return productFeature;
   }

   // The names below are the ones other files read; each is one of the instances above.
   public static final CustomScalarType stringType = stringScalar;
   /**
    * These initializers must stay after the static block: Java runs static code top to bottom, and
    * reading a blank final before the block assigns it would not compile.
    */
   public static final CustomScalarType idType = idScalar;
   public static final CustomScalarType intType = intScalar;
   public static final CustomScalarType booleanType = booleanScalar;
   public static final CustomScalarType dateTimeType = dateTime;
   public static final CustomScalarType jsIdScalar = idScalar;
   /**
    * url, URL and logoScalarType are three names for the one URL scalar, so an identity comparison
    * among them holds.
    */
   public static final CustomScalarType url = urlScalar;
   public static final CustomScalarType URL = urlScalar;
   public static final CustomScalarType JSON = jsonScalar;
   public static final CustomScalarType logoScalarType = urlScalar;

   public static InterfaceType getProductFeature() {
      return productFeature;
   }
}
