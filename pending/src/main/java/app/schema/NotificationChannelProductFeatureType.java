package app.schema;

import D.T_2;
import U5.k6_2;

public abstract class NotificationChannelProductFeatureType {
   /**
    * BuiltinTypes initializes before this call, so productFeature is never null here.
    */
   public static final T_2 type = new T_2("NotificationChannelProductFeature", k6_2.c(BuiltinTypes.productFeature));
}
