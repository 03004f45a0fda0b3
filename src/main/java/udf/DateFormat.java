/*
 * Hive UDF that rewrites a date string from one SimpleDateFormat pattern to another.
 */
package udf;

import java.text.SimpleDateFormat;

import org.apache.hadoop.hive.ql.exec.UDF;

public class DateFormat extends UDF {
	public DateFormat() {}

	/**
	 * 日期格式转换，参数为 (日期, 源格式, 目标格式)，如 ('20130901','yyyyMMdd','yyyy-MM-dd') 得 2013-09-01。
	 * 参数个数不是 3，或日期与源格式不符时返回 ""
	 */
	public String evaluate(Object[] ss) {
		String dd = "";
		if (ss.length == 3) {
			// The patterns are built anew on each call; a null argument or a bad pattern also ends
			// in the catch and gives "".
			try {
				SimpleDateFormat format_a = new SimpleDateFormat(ss[1].toString());
				SimpleDateFormat format_b = new SimpleDateFormat(ss[2].toString());
				dd = format_b.format(format_a.parse(ss[0].toString()));
			} catch (Exception e) {
				dd = "";
			}
		}
		return dd;
	}

	public static void main(String[] args) {
	}
}
