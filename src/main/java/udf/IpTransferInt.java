package udf;

import org.apache.hadoop.hive.ql.exec.UDF;

public class IpTransferInt extends UDF {
    public IpTransferInt() {}

	/**
	 * 把 IP 段文件的一行 (start|end:...|...) 中第 ip_pos 个 "|" 字段（从 1 开始，取 ":" 之前的部分）转成整型地址；
	 * ip_pos 不是数字或没有该字段时把 ss 本身当作地址，无效地址返回 0
	 */
	public String evaluate(String ss,String ip_pos) {
		if (ss == null)
			return null;
		String ip;
		try {
			ip = ss.split("\\|")[Integer.valueOf(ip_pos).intValue() - 1].split(":")[0];
		} catch (Exception e) {
			ip = ss;
		}
		return String.valueOf(ipToInt(ip));
	}

	private long ipToInt(String ip) {
		return FindArea.ipToInt(ip);
	}

	public static void main(String[] args) {
	}
}
