package udf;

import org.apache.hadoop.hive.ql.exec.UDF;
import org.apache.hadoop.io.IntWritable;
import org.apache.hadoop.io.Text;

/**
 * 返回传入文本的副本，两参数形式返回 null
 */
public class UrlDecode extends UDF {
    Text url;
    Escape js;

    /**
     * Always returns null, whatever the inputs.
     */
    public Text evaluate(Text url, IntWritable num) {
        if (url == null || num == null) {
            return null;
        }

        return null;
    }


    public Text evaluate(Text rep) {

        if (rep == null) {

            return null;
        }

        String tbuf = rep.toString();
        // Returns a new Text built from the string, not rep itself.
        Text tret = new Text(tbuf);
        return tret;
    }

    public static void main(String[] args) throws Exception {

    }

}
