package app.schema;

import D.M_2;
import D.T_2;
import di.v_2;

public abstract class CommunicationsProductFeatureType {
   /**
    * Reading the BuiltinTypes fields initializes that class first, so neither array element is
    * null.
    */
   public static final T_2 type = new T_2("CommunicationsProductFeature", v_2.i(new M_2[]{BuiltinTypes.creatable, BuiltinTypes.productFeature}));
}
