package udf;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.hive.ql.exec.UDAF;
import org.apache.hadoop.hive.ql.exec.UDAFEvaluator;
import org.apache.hadoop.io.IntWritable;

/**
 * Aggregate over a play's start and stop times (yyyy-MM-dd HH:mm:ss): how many plays of the group
 * lasted at least 60 seconds.
 */
public class Filter extends UDAF {

	public Filter() {
	}

	public static class Evaluator implements UDAFEvaluator {
		private boolean mEmpty;
		private int mSum;
		private int m;
		private ArrayList<String> durationList;
		private ArrayList<Integer> sumList;

		public Evaluator() {
			// Hive may iterate a new evaluator before it calls init, as in Link.
			init();
		}

		public void init() {
			mEmpty = true;
			durationList = new ArrayList<String>();
			sumList = new ArrayList<Integer>();
			
		}

		/**
		 * 每一行的操作
		 */
		public boolean iterate(String mpt, String curProt) {
			if (mpt != null && curProt != null) {
				// 收集播放时长（秒）
				durationList.add(String.valueOf(new Filter().getQuot(mpt, curProt)));
				mEmpty = false;
			}
			return true;
		}

		/**
		 * map段的输出
		 */
		public ArrayList<String> terminatePartial() {
			return durationList;
		}

		/**
		 * 合并map段
		 */
		public boolean merge(ArrayList<String> o) {
			if (o != null && o.size() > 0) {
				durationList.addAll(o);
				mEmpty = false;
			}
			return true;
		}

		public IntWritable terminate() {
			if (mEmpty) {
				return null;
			}
			return new IntWritable(new Filter().getPlay60Num(durationList));
		}

	}

	/**
	 * bty 到 curProt 的整秒数
	 */
	public long getQuot(String bty, String curProt) {
		long quot = 0l;
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			quot = (ft.parse(curProt).getTime() - ft.parse(bty).getTime()) / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return quot;
	}

	/**
	 * 时长不少于 60 秒的个数，main 的六个值得 1
	 */
	public int getPlay60Num(List<String> lt) {
		int num = 0;
		for (String play : lt) {
			if (Long.parseLong(play) >= 60)
				num++;
		}
		return num;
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
