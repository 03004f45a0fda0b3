/*
 * Hive UDF that keeps, for each key, the time of the last row it accepted, and accepts a row only
 * when it comes within a given number of seconds of that time. Accepted rows return the supplied
 * domain and rejected rows return "". The map belongs to the instance, so results depend on the
 * order in which rows pass through one evaluator.
 */
package udf;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hadoop.hive.ql.exec.UDF;

public class IntervalComparator extends UDF {
    private static  Log LOG = LogFactory.getLog(IntervalComparator.class);
    /**
     * HH is the 24-hour clock field.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Maps a key to the last accepted time, stored as the raw string and parsed again on every
     * call.
     */
    private Map<String, String> map = new HashMap<String, String>();
    /**
     * These static defaults are used only by main; evaluate's num and domin parameters shadow
     * them.
     */
    private static int num = 2;  
    private static String domin = "www.site.example";
    public IntervalComparator() {
    	
    }

    /**
     * Returns domin only when the current time is at most num seconds after the last accepted time
     * for the key, and then makes it the new reference. Rejected rows do not move the reference.
     * A key's first row is accepted and becomes its reference.
     * E.g. last 10:10:11 and current 10:10:15 gives 4 > 2, so it returns "" and keeps 10:10:11.
     */
    public String evaluate(String key, String currentDate, int num, String domin) {
        String lastDate = map.get(key);
        if (lastDate == null) {
            // A first row is stored without being parsed, so an unparseable time only fails on
            // that key's next call.
            map.put(key, currentDate);
            return domin;
        }
        Date lastTime = format(lastDate);
        // format logs and returns null when a string does not parse, and getTime below then
        // throws.
        Date currentTime = format(currentDate);
        // Integer division gives whole seconds; an earlier current time gives a negative gap,
        // which is accepted, e.g. reference 10:10:15 and current 10:10:12 gives -3.
        long between = (currentTime.getTime() - lastTime.getTime()) / 1000;
        if (between <= num) {
            map.put(key, currentDate);
            return domin;
        }
        return "";
    }

    private Date format(String dateString) {
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT);
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            LOG.error("InvalidDateFormat,format is " + FORMAT, e);
        }
        return date;
    }

    public static void main(String[] args) {
        IntervalComparator c = new IntervalComparator();
        // For key 001 this prints domin, domin, "", domin, domin and "", because 10:10:12 is
        // measured against 10:10:11, not 10:10:15.
        System.out.println(c.evaluate("001", "2013-09-01 10:10:10", num, domin));
        System.out.println(c.evaluate("001", "2013-09-01 10:10:11", num, domin));
        System.out.println(c.evaluate("001", "2013-09-01 10:10:15", num, domin));
        System.out.println(c.evaluate("001", "2013-09-01 10:10:12", num, domin));
        System.out.println(c.evaluate("001", "2013-09-01 10:10:13", num, domin));
        System.out.println(c.evaluate("001", "2013-09-01 10:10:18", num, domin));
        
        
        // For key 002 only the first two rows are accepted: once 10:10:15 is rejected the
        // reference stays at 10:10:11, so every later row is rejected too.
        System.out.println(c.evaluate("002", "2013-09-01 10:10:10", num, domin));
        System.out.println(c.evaluate("002", "2013-09-01 10:10:11", num, domin));
        System.out.println(c.evaluate("002", "2013-09-01 10:10:15", num, domin));
        System.out.println(c.evaluate("002", "2013-09-01 10:10:15", num, domin));
        System.out.println(c.evaluate("002", "2013-09-01 10:10:15", num, domin));
        System.out.println(c.evaluate("002", "2013-09-01 10:10:16", num, domin));
        System.out.println(c.evaluate("002", "2013-09-01 10:10:17", num, domin));
        System.out.println(c.evaluate("002", "2013-09-01 10:10:18", num, domin));
        System.out.println(c.evaluate("002", "2013-09-01 10:10:19", num, domin));
        System.out.println(c.evaluate("002", "2013-09-01 10:10:20", num, domin));
        System.out.println(c.evaluate("002", "2013-09-01 10:10:33", num, domin));
    }
}
