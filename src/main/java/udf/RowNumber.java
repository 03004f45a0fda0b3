/*
 * Hive UDF that numbers consecutive rows sharing the same key columns, keeping the previous keys
 * and the counter in static fields between calls. Rows must arrive already ordered by the keys,
 * and every instance in one JVM shares that state.
 */
package udf;

import org.apache.hadoop.hive.ql.exec.UDF;

/**
 *创建行内按照某一列排序的RowNumber
 */
public class RowNumber extends UDF {

    private static int MAX_VALUE;
    /**
     * Keys of the previous row; static, so shared by every instance.
     */
    private static String[] comparedColumn = null;
    private static int rowNum = 1;

    public RowNumber() {
        // The exception is caught at once, so construction only prints a stack trace and still
        // succeeds.
        try {
            throw new Exception("the UDF need an argument, please input this arg !");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * 首参数 -2 重置状态，-1 行号加一；末参数非 0 时记录比较列，否则与上一行比较
     */
    public int evaluate(Object[] args) {
        if (args[0].toString().equals("-2")) {
            comparedColumn = null;
            rowNum = 1;
        } else if (args[0].toString().equals("-1")) {
            rowNum++;
        } else if (!args[args.length - 1].toString().equals("0")) {
            // Recording mode stores the keys without touching rowNum and returns the current
            // count.
            if (comparedColumn == null) {
                comparedColumn = new String[args.length - 1];
            }

            for (int k = 0; k < args.length - 1; k++) {
                comparedColumn[k] = args[k].toString();

            }
        } else {


            // The row stays in the group only if every key column matches. For example, keys (a,b)
            // then (a,b) give 2, then (a,c) gives 1. With no remembered keys the row starts a group.
            int equalNum = 0;
            for (int j = 0; comparedColumn != null && j < args.length - 1; j++) {
                if (comparedColumn[j] != null) {
                    if (comparedColumn[j].equals(args[j].toString())) {
                        equalNum++;
                    } else {
                        equalNum = 0;
                        break;
                    }
                }
            }

            if (equalNum == args.length - 1) {
                rowNum = rowNum + 1;
            } else {
                rowNum = 1;
                // A mismatch starts a new run at 1 and remembers this row's keys for the next
                // call.
                comparedColumn = new String[args.length - 1];
                for (int k = 0; k < args.length - 1; k++) {
                    comparedColumn[k] = args[k].toString();

                }
            }
        }
        return rowNum;
    }

    public static void main(String[] args) {
        RowNumber rowNumber = new RowNumber();

        // With last argument "1": -2 resets the count to 1, -1 raises it to 2, and later calls
        // only record keys, so nothing prints.
        for (int i = -2; i < 10; i++) {
            int obj = rowNumber.evaluate(new String[]{i + "", ""+1});
            if (obj >= 2828240)
                System.out.println(obj);
        }

    }
}
