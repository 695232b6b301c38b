package app.schema;

import D.T_2;
import di.C_2;

public abstract class AnnouncementStatisticsType {
   /**
    * One shared object built during this class's static initialization.
    */
   public static final T_2 type = new T_2("AnnouncementStatistics", C_2.s);
}
