package udf;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TreeSet;

import org.apache.hadoop.hive.ql.exec.UDAF;
import org.apache.hadoop.hive.ql.exec.UDAFEvaluator;
// Hive reads its own DoubleWritable as a double; Hadoop's would come back as a struct.
import org.apache.hadoop.hive.serde2.io.DoubleWritable;

/**
 * Aggregate driven through Hive's init, iterate, terminatePartial, merge and terminate: the
 * longest run of consecutive days among a group's dates (yyyy-MM-dd), the same day counted once.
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
			// Hive may iterate a new evaluator before it calls init, as in Link.
			init();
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
			if (bty != null) {
				// 时间戳按其日期计
				dateList.add(bty.split(" ")[0]);
				mEmpty = false;
			}
			return true;
		}

		/**
		 * map段的输出
		 */
		public ArrayList<String> terminatePartial() {
			return dateList;
		}

		/**
		 * 合并map段
		 */
		public boolean merge(ArrayList<String> o) {
			if (o != null && o.size() > 0) {
				dateList.addAll(o);
				mEmpty = false;
			}
			return true;
		}

		public DoubleWritable terminate() {
			if (mEmpty) {
				return null;
			}
			// 去重并按日期排序后，相隔一天的日期连成一段，取最长的一段
			ArrayList<String> days = new ArrayList<String>(new TreeSet<String>(dateList));
			ContinuousDate cd = new ContinuousDate();
			double longest = 1;
			double run = 1;
			for (int i = 1; i < days.size(); i++) {
				run = cd.getQuot(days.get(i - 1), days.get(i)) == 1 ? run + 1 : 1;
				longest = Math.max(longest, run);
			}
			return new DoubleWritable(longest);
		}

	}

	/**
	 * time1 到 time2 的整天数，time2 更早时为负
	 */
	public long getQuot(String time1, String time2) {
		long quot = 0l;
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// 四舍五入，夏令时的 23 或 25 小时也算一天
			quot = Math.round((ft.parse(time2).getTime() - ft.parse(time1).getTime()) / 86400000.0);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return quot;
	}
	
	public static void main(String[] args) {
		
	}
}
