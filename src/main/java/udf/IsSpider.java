package udf;

import org.apache.hadoop.hive.ql.exec.UDF;

public class IsSpider extends UDF {
    public IsSpider() {
    }
    /**
     * Returns null for any agent and dt.
     */
    public Boolean evaluate(String agent, String dt) {
    	return null;
    }
    
    
    public static void main(String[] args) {
       
    }
}
