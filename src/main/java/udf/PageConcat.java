/*
 * Hive UDF that splits a log field into segments, keeps the values whose keys appear in com_map
 * under their mapped output names, and joins them as key_value pairs followed by a label chosen
 * from the page name. The constructor fills com_map once. Each evaluate call clears and refills
 * the per-instance map, so one instance must not serve concurrent calls. Any exception during a
 * call is logged and the call returns null.
 */
package udf;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hadoop.hive.ql.exec.UDF;

/**
 * 解析日志字段，返回拼接后的公共字段字符串
 */
public class PageConcat extends UDF {
    private static Log LOG = LogFactory.getLog(PageConcat.class.getName());
    /**
     * Maps output key to value for the current call only; a later segment with the same output key
     * overwrites an earlier one.
     */
    private Map<String, String> map;
    /**
     * Maps raw key to output key. Its key set also decides which page names produce output, and
     * both "bddm" and "un" feed the same "u" entry.
     */
    private Map<String, String> com_map;

    public PageConcat() {
        try {
            map = new HashMap<String, String>();
            com_map = new HashMap<String, String>();
            com_map.put("bddm", "u");
            com_map.put("un", "u");
            com_map.put("tag", "tag");
            com_map.put("model_query", "model_query");
            com_map.put("link", "lk");
            com_map.put("from", "from");
            com_map.put("adpln", "adlbn");
            com_map.put("openid", "openid");
            com_map.put("bcsid", "bcsid");
            com_map.put("picm_content", "picm_content");
        } catch (Exception e) {
            LOG.error("", e);
        }
    }

    public String evaluate(String page_name, String s, String split_var, String split) {

        String reval = "";
        try {
            map.clear();

            // Parsing runs if page_name or s is a known key, but output is only built when
            // page_name is a key. Otherwise the result is "".
            if (com_map.containsKey(page_name) || com_map.containsKey(s)) {
                String CDP_split = null;
                // split takes a regex: "mac" is literal text, and the caret must be escaped to
                // mean a plain caret.
                if ("bddm".equals(page_name)) {
                    CDP_split = "mac";
                } else {
                    CDP_split = "\\^";
                }

                for (String cdp : s.split(CDP_split)) {
                    if (cdp.length() != 0) {
                        String skey = null;
                        String sval = null;
                        // Each non-empty segment is stored under the page, i.e. as "u", so the last
                        // segment wins.
                        if ("un".equals(page_name) || "bddm".equals(page_name)) {
                            skey = page_name;
                            sval = cdp;
                        } else {
                            // split_var is a regex as well. A segment such as "x" or "x=" yields a
                            // single element, so a_buf[1] throws and the whole call returns null.
                            String[] a_buf = cdp.split(split_var);
                            skey = a_buf[0];
                            sval = a_buf[1];
                        }
                        if (com_map.containsKey(skey))
                            map.put(com_map.get(skey), sval);
                    }
                }

                if (com_map.containsKey(page_name)) {
                    String page_sname = null;
                    if ("link".equals(page_name)) {
                        if (map.containsKey("u")) {
                            int end_buf = map.get("u").indexOf("://");
                            if (end_buf > 0)
                                page_sname = "app2web";
                            else
                                page_sname = "web2web";
                        } else
                            page_sname = "web2web";
                    } else if ("tag".equals(page_name) && map.containsKey("tag")) {
                        page_sname = "tag_click";
                    } else if ("from".equals(page_name)) {
                        page_sname = page_name;
                    } else if ("adpln".equals(page_name)) {
                        if (map.containsKey("adlbn")) {
                            // Any "ald" substring counts, so a collected adlbn value of "xald1"
                            // gives three_standard.
                            if (map.get("adlbn").indexOf("ald") > -1)
                                page_sname = "three_standard";
                            else
                                page_sname = "self_standard";
                        } else
                            page_sname = "other_standard";

                    } else if ("openid".equals(page_name)) {
                        if (map.containsKey("openid"))
                            page_sname = "openid_enter";

                    } else if ("bcsid".equals(page_name)) {
                        if (map.containsKey("bcsid"))
                            page_sname = "bcsid_enter";

                    } else if ("picen".equals(page_name)) {
                        page_sname = page_name;
                    } else {
                        // Pages without their own branch, and "tag" when no tag value was
                        // collected, use the raw input s as the label.
                        page_sname = s;
                    }

                    // 超过长度的值以 big 代替
                    int n_buf = 100;
                    String sbuf = null;
                    // HashMap iteration order is unspecified, so the order of pairs in the result
                    // is not fixed.
                    Iterator iter = map.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry item = (Map.Entry) iter.next();
                        sbuf = item.getKey().toString() + "_" + item.getValue().toString();
                        // Example: key "u" with a 120-character value makes a 122-character pair,
                        // which becomes "u_big".
                        if (sbuf.length() <= n_buf)
                            reval = reval + sbuf + split;
                        else
                            reval = reval + item.getKey().toString() + "_" + "big" + split;
                    }
                    // Drops the trailing separator. With no pairs collected, reval stays "".
                    if (reval.length() > 0)
                        reval = reval.substring(0, reval.length() - split.length());
                    if (page_sname != null) {
                        // Worked call: page "tag", s "tag=rock^x=1", split_var "=", split ","
                        // keeps only tag→rock and returns "tag_rock,tag_click". With no pairs the
                        // result begins with split, e.g. ",web2web".
                        reval = reval + split + page_sname;
                    }
                }

            }
        } catch (Exception e) {
            LOG.error(page_name, e);
            return null;
        }
        return reval;
    }

    public static void main(String[] args) {
    }

}
