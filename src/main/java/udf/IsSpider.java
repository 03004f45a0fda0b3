/*
 * Hive UDF that flags a user agent as a crawler by the substrings it contains.
 */
package udf;

import org.apache.hadoop.hive.ql.exec.UDF;

public class IsSpider extends UDF {
    public IsSpider() {
    }
    /**
     * user agent 中含有 spider、bot、crawl 或 slurp（不分大小写）时为爬虫；dt 不使用
     */
    public Boolean evaluate(String agent, String dt) {
    	if (agent == null)
    		return false;
    	String lower = agent.toLowerCase();
    	// A plain substring test, so e.g. "robot" also matches through "bot".
    	return lower.contains("spider") || lower.contains("bot") || lower.contains("crawl")
    			|| lower.contains("slurp");
    }
    
    
    public static void main(String[] args) {
       
    }
}
