package udf;

import java.util.ArrayList;

import org.apache.hadoop.hive.ql.exec.UDAF;
import org.apache.hadoop.hive.ql.exec.UDAFEvaluator;
import org.apache.hadoop.io.DoubleWritable;

/**
 * Aggregate driven through Hive's init, iterate, terminatePartial, merge and terminate. Each step
 * here ignores its input, and terminate returns null.
 */
public class ContinuousDate extends UDAF {

	public ContinuousDate() {}

	public static class Evaluator implements UDAFEvaluator {
		private boolean mEmpty;
		private double mSum;
		private int m;
		private ArrayList<String> dateList;
		private ArrayList<Double> sumList;

		public Evaluator() {
		}

		public void init() {
			mEmpty = true;
			dateList = new ArrayList<String>();
			sumList = new ArrayList<Double>();
		}

		/**
		 * 每一行的操作
		 */
		public boolean iterate(String bty) {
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

		public DoubleWritable terminate() {
			
			return null;
		}

	}

	/**
	 * Always returns 1, whatever the two times.
	 */
	public long getQuot(String time1, String time2) {
		return 1l;
	}
	
	public static void main(String[] args) {
		
	}
}
