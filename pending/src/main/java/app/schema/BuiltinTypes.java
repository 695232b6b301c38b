package app.schema;

import D.B_2;
import D.M_2;

/**
 * Holds shared instances; reading any field runs the whole static block, creating all sixteen at
 * once.
 */
public abstract class BuiltinTypes {
   public static final M_2 creatable;
   public static final B_2 date;
   public static final B_2 dateTime;
   public static final M_2 editable;
   public static final M_2 geometry;
   public static final B_2 getBooleanScalar;
   public static final B_2 getFloatScalar;
   public static final B_2 getIdScalar;
   public static final B_2 getIntScalar;
   public static final B_2 getStringScalar;
   public static final B_2 jsonScalar;
   public static final B_2 longScalar;
   public static final M_2 mapFeature;
   public static final M_2 mapSearchResultItem;
   public static final M_2 productFeature;
   public static final B_2 urlScalar;

   static {
      creatable = new M_2("Creatable");
      // Date and DateTime share the same second argument and differ only by name.
      date = new B_2("Date", "java.util.Date");
      dateTime = new B_2("DateTime", "java.util.Date");
      editable = new M_2("Editable");
      geometry = new M_2("Geometry");
      getBooleanScalar = new B_2("Boolean", "kotlin.Boolean");
      getFloatScalar = new B_2("Float", "kotlin.Float");
      // ID, JSON and URL reuse kotlin.String, the same pairing as String.
      getIdScalar = new B_2("ID", "kotlin.String");
      getIntScalar = new B_2("Int", "kotlin.Int");
      getStringScalar = new B_2("String", "kotlin.String");
      jsonScalar = new B_2("JSON", "kotlin.String");
      longScalar = new B_2("Long", "kotlin.Any");
      mapFeature = new M_2("MapFeature");
      mapSearchResultItem = new M_2("MapSearchResultItem");
      productFeature = new M_2("ProductFeature");
      urlScalar = new B_2("URL", "kotlin.String");
   }

   /**
    * Returns the existing field; no new object is made per call.
    */
   public static B_2 getBooleanType() {
      return getBooleanScalar;
   }

   public static M_2 getProductFeatureType() {
      return productFeature;
   }
}
