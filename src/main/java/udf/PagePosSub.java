/*
 * Hive UDF over a variable argument list. It either converts a date string between two
 * SimpleDateFormat patterns or looks up a display name for a page position keyword in a table that
 * is built on each call.
 */
package udf;

import java.text.SimpleDateFormat;
import java.util.Hashtable;

import org.apache.hadoop.hive.ql.exec.UDF;

public class PagePosSub extends UDF {

    /**
     * Reformats the first argument when exactly three arguments are given. With one argument it
     * returns that page position's name, "" for an unknown position. Any other count returns "".
     */
    public String evaluate(Object[] objs) {
        String dd = "";
        // The first argument is read before the count is checked, so an empty array or a null
        // first argument throws.
        String bring_request = objs[0].toString();
        if (objs.length == 3) { //传入日期及源、目标格式时转换
            SimpleDateFormat format_a = new SimpleDateFormat(objs[1].toString());
            SimpleDateFormat format_b = new SimpleDateFormat(objs[2].toString());
            try {
                // DateFormat.parse reads from the start and may ignore trailing text; a parse
                // failure prints a trace and leaves the result "".
                dd = format_b.format(format_a.parse(objs[0].toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Hashtable home_pos = new Hashtable();
        home_pos.put("baiduhome", "???");
        home_pos.put("guide", "?\uFFFD\uFFFD??????");
        home_pos.put("backtotop", "???????");
        home_pos.put("picture", "????");
        home_pos.put("entrance", "???????");
        home_pos.put("firstpublish", "??????");
        home_pos.put("hotsong", "???????");
        home_pos.put("tag", "???????");
        home_pos.put("hotartist", "???????");
        home_pos.put("searchup", "????????");
        home_pos.put("searchenter", "??????????");
        home_pos.put("hotartist", "???????");
        // The lookup uses exact, case-sensitive keys.
        if (objs.length == 1 && home_pos.containsKey(bring_request)) { //只传入位置时返回位置名称
            dd = home_pos.get(bring_request).toString();
        }

        return dd;
    }

    public static void main(String[] args) {

    }
}
