package udf;

import org.apache.hadoop.hive.ql.exec.UDF;

public class DateFormat extends UDF {
	public DateFormat() {}

	/**
	 * Returns null for every argument array, including an empty one.
	 */
	public String evaluate(Object[] ss) {
		
		return null;
	}

	public static void main(String[] args) {
	}
}
