/*
 * Formats the current time with a caller-supplied SimpleDateFormat pattern, building a new
 * formatter on each call.
 */
package evvarix.travdict.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String getCurrentDate(String formatStr)
    {

        Date d=new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);

        return sdf.format(d.getTime());
    }

}
