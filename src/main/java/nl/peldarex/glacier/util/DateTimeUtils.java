package nl.peldarex.glacier.util;

import java.util.Calendar;

public class DateTimeUtils
{
  /**
   * @return The current time in milliseconds.
   */
  public static long getCurrentTime()
  {
    return System.currentTimeMillis();
  }

  /**
   * @return The current local time of day as HHMM, so 20:15 gives 2015.
   */
  public static int getTimeOfDay()
  {
    Calendar now = Calendar.getInstance();
    return now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE);
  }
}
