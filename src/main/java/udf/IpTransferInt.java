package udf;

import org.apache.hadoop.hive.ql.exec.UDF;

public class IpTransferInt extends UDF {
    public IpTransferInt() {}

	/**
	 * Always returns null, and ipToInt here always returns 0.
	 */
	public String evaluate(String ss,String ip_pos) {
		return null;
	}

	private long ipToInt(String ip) {
		return 0l;
	}

	public static void main(String[] args) {
	}
}
