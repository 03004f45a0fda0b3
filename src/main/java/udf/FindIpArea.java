/*
 * Hive UDF that finds an IP's area line through a single FindArea shared by all instances and
 * created on the first call. It can also return just one "|"-separated field of that line.
 */
package udf;

import org.apache.hadoop.hive.ql.exec.UDF;

public class FindIpArea extends UDF {
	private static FindArea fa;

	public FindIpArea() {
	}

	/**
	 * @param obj
	 *            数组,包括ip,dt 三参数的用来从地域信息中根据索引挑选输出哪一个域的信息
	 * @return fa.getAreaByIp(ip) 地域信息
	 */
	public String evaluate(Object[] obj) {
		String gelunbu = "";
		String ip = obj[0] == null ? "" : String.valueOf(obj[0]);// 取得ip地址
		String dt = obj[1] == null ? "" : String.valueOf(obj[1]);// 采样数据时间
		String index = obj.length < 3 || obj[2] == null ? "" : String.valueOf(obj[2]);// 地域列表
																	// 索引
		if (fa == null)// 懒加载单例
			fa = new FindArea(dt);

		// Argument counts other than 2 or 3 leave the result as "".
		if (obj.length == 2) {
			gelunbu = fa.getAreaByIp(ip);
		}

		if (obj.length == 3) {// 当一共有3个参数的时候，才根据索引进一步操作
			int index_flag = 0;
			try {
				index_flag = Integer.valueOf(index).intValue();
				// The index counts from 1, so "6" picks the sixth field; a non-numeric or
				// out-of-range index falls back to the whole line.
				gelunbu = fa.getAreaByIp(ip).split("\\|")[index_flag - 1];
			} catch (Exception e) {
				gelunbu = fa.getAreaByIp(ip);
			}
		}

		return gelunbu;
	}

	public static void main(String[] args) {
		FindIpArea a = new FindIpArea();
		System.out.println(a.evaluate(new Object[]{"203.0.113.0","a","6"}));
	}
}
