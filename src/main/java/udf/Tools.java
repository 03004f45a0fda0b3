/*
 * Holds one shared helper that turns a null string into an empty one.
 */
package udf;

/**
 * 公共工具方法
 */
public class Tools {

	/**
	 * 空值转为空串，缺失的字段按空处理
	 */
	public static String nullToString(String s) {
		return s == null ? "" : s;
	}
}
