package app.schema;

import D.T_2;
import di.C_2;

public abstract class LocationAnnouncementWarningCountsType {
   /**
    * Built during class initialization and never reassigned.
    */
   public static final T_2 type = new T_2("LocationAnnouncementWarningCounts", C_2.s);
}
