package app.schema;

import D.M_2;
import D.T_2;
import di.v_2;

public abstract class EmergencyNotificationsProductFeatureType {
   /**
    * Both array elements are set, because BuiltinTypes initializes on first read.
    */
   public static final T_2 type = new T_2("EmergencyNotificationsProductFeature", v_2.i(new M_2[]{BuiltinTypes.creatable, BuiltinTypes.productFeature}));
}
