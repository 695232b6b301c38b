package app.schema;

import D.T_2;
import di.C_2;

public abstract class AnnouncementEmployeeAudienceSizeEstimateType {
   /**
    * Created once on first class access and reused from then on.
    */
   public static final T_2 type = new T_2("AnnouncementEmployeeAudienceSizeEstimate", C_2.s);
}
