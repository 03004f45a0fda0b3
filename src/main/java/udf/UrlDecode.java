/*
 * Hive UDF with two overloads. One applies Escape.unescape a given number of times, creating the
 * Escape lazily and keeping it in the instance; the other copies its input.
 */
package udf;

import org.apache.hadoop.hive.ql.exec.UDF;
import org.apache.hadoop.io.IntWritable;
import org.apache.hadoop.io.Text;

/**
 * 两参数形式按 JavaScript unescape 解码 num 次，一参数形式返回传入文本的副本
 */
public class UrlDecode extends UDF {
    Text url;
    Escape js;

    /**
     * 解码 num 次，两次转义的 url 需要 2；任一参数为 null 时返回 null
     */
    public Text evaluate(Text url, IntWritable num) {
        if (url == null || num == null) {
            return null;
        }
        if (js == null) {
            js = new Escape();
        }
        String decoded = url.toString();
        // A zero or negative count skips the loop and returns an unchanged copy.
        for (int i = 0; i < num.get(); i++) {
            decoded = js.unescape(decoded);
        }
        return new Text(decoded);
    }


    public Text evaluate(Text rep) {

        if (rep == null) {

            return null;
        }

        return new Text(rep.toString());
    }

    public static void main(String[] args) throws Exception {

    }

}
