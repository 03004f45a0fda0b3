/*
 * Hive UDF that returns "1" only when flag equals "nativeapp" and mac exactly matches the one
 * identifier in a fixed list; every other input, including a null mac, returns "0".
 */
package udf;

import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.hive.ql.exec.UDF;

public class OfficialMac extends UDF {
    public String evaluate(String flag, String mac) {
        String offical_flag = "0";
        if ("nativeapp".equals(flag)) {
            List offical_list = new ArrayList();
            offical_list.add("0f607264fc6318a92b9e13c65db7cd3c");
            // indexOf compares with equals, so any difference in case or whitespace is a miss.
            if (offical_list.indexOf(mac) != -1)
                offical_flag = "1";
        }


        return offical_flag;
    }

    public static void main(String[] args) {
        OfficialMac officalUid = new OfficialMac();
        System.out.println(officalUid.evaluate("nativeapp", ""));
        System.out.print("\ufffd\ufffd\ufffd");
    }
}
