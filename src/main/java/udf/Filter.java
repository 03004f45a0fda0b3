package udf;

import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.hive.ql.exec.UDAF;
import org.apache.hadoop.hive.ql.exec.UDAFEvaluator;
import org.apache.hadoop.io.IntWritable;

/**
 * Aggregate over two string columns. Each evaluator step ignores its input, so terminate returns
 * null.
 */
public class Filter extends UDAF {

	public Filter() {
	}

	public static class Evaluator implements UDAFEvaluator {
		private boolean mEmpty;
		private int mSum;
		private int m;
		private ArrayList<String> dateList;
		private ArrayList<Integer> sumList;

		public Evaluator() {
		}

		public void init() {
			mEmpty = true;
			dateList = new ArrayList<String>();
			sumList = new ArrayList<Integer>();
			
		}

		/**
		 * 每一行的操作
		 */
		public boolean iterate(String mpt, String curProt) {
			
			return true;
		}

		/**
		 * map段的输出
		 */
		public ArrayList<String> terminatePartial() {
			return null;
		}

		/**
		 * 合并map段
		 */
		public boolean merge(ArrayList<String> o) {
			return true;
		}

		public IntWritable terminate() {
			return null;
		}

	}

	/**
	 * Always returns 0.
	 */
	public long getQuot(String bty, String curProt) {
		return 0l;
	}

	/**
	 * Returns 0 for any list, so main prints 0 for its six sample values.
	 */
	public int getPlay60Num(List<String> lt) {
		return 0;
	}

	public static void main(String[] args) {
		List<String> lt = new ArrayList<String>();
		lt.add("1");
		lt.add("2");
		lt.add("5");
		lt.add("58");
		lt.add("601");
		lt.add("54");
		long a = new Filter().getPlay60Num(lt);
		System.out.println(a);
	}
}
