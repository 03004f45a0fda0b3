/*
 * Hive aggregate that stores each row's two non-null values as an "a\tb" string and hands the list
 * from map to reduce through terminatePartial and merge. terminate sorts the combined list and
 * joins it into a single text value. Because it sorts the full strings, the output does not depend
 * on row or merge order.
 */
package udf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.hadoop.hive.ql.exec.UDAF;
import org.apache.hadoop.hive.ql.exec.UDAFEvaluator;
import org.apache.hadoop.io.Text;

public class Link extends UDAF {
	/**
	 * Builds the same joined form that terminate does, without sorting, from three tab-separated
	 * samples.
	 */
	public static void main(String[] args) {
		List dateList = new ArrayList();
		dateList.add("\ufffd\ufffd\ufffd\ufffd\t10");
		dateList.add("\ufffd\u047e\ufffd\t11");
		dateList.add("\ufffd\ufffd\ufffd\ufffd\u03b0\t1");
		String temp = null;
		String temp1 = ((String) dateList.get(0)).split("\t")[0] + ":"
				+ ((String) dateList.get(0)).split("\t")[1];
		for (int i = 1; i < dateList.size(); i++) {
			temp = ((String) dateList.get(i)).split("\t")[0] + ":"
					+ ((String) dateList.get(i)).split("\t")[1];
			temp1 = temp1 + "_" + temp;
		}
		System.out.println(temp1);
	}

	public static class Evaluator implements UDAFEvaluator {

		private boolean mEmpty;
		private int m;
		private ArrayList<String> pairList;
		private ArrayList<Integer> sumList;
		private String temp, temp1;

		public Evaluator() {
			// Calling init here lets iterate work even if Hive has not yet called init.
			init();
		}

		public void init() {
			mEmpty = true;
			pairList = new ArrayList<String>();
			sumList = new ArrayList<Integer>();
		}

		/**
		 * 每一行的操作
		 */
		public boolean iterate(String o, String o1) {
			if (o != null && o1 != null) {
				pairList.add(o + "\t" + o1);
				mEmpty = false;
			}
			return true;
		}

		/**
		 * map段的输出
		 */
		public ArrayList<String> terminatePartial() {
			return pairList;
		}

		/**
		 * 合并map段
		 */
		public boolean merge(ArrayList<String> o) {
			// A null or empty partial leaves mEmpty unchanged, so a group whose partials are all
			// empty still gives null.
			if (o != null) {

				if (o.size() > 0) {
					for (int i = 0; i < o.size(); i++) {
						pairList.add(o.get(i));
					}
					mEmpty = false;
				}
			}
			return true;
		}

		public Text terminate() {
			// Sorting compares whole strings, so pairs that share a first value are ordered by
			// their second as text, e.g. "x\t10" comes before "x\t9".
			Collections.sort(pairList);
			// Each pair becomes "a:b" and pairs are joined by "_", e.g. [x\t1, y\t2] gives
			// "x:1_y:2"; an empty value gives "x:". A group with no pair gives null.
			if (mEmpty)
				return null;
			// The -1 limit keeps a trailing empty field, so index 1 exists even when the second
			// value is empty.
			temp1 = pairList.get(0).split("\t", -1)[0] + ":"
					+ pairList.get(0).split("\t", -1)[1];
			for (int i = 1; i < pairList.size(); i++) {
				temp = pairList.get(i).split("\t", -1)[0] + ":"
						+ pairList.get(i).split("\t", -1)[1];
				temp1 = temp1 + "_" + temp;
			}
			return new Text(temp1);
		}
	}
}
