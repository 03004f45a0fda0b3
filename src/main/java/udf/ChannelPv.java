/*
 * Hive UDF that builds, per key, a chain of the pages seen, such as "referrer->page1->page2". Two
 * instance maps carry state from call to call: map holds each key's chain so far and com_map holds
 * its last page. The result therefore depends on the order in which rows reach one evaluator
 * instance.
 */
package udf;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hadoop.hive.ql.exec.UDF;

public class ChannelPv extends UDF {
	private final static Log LOG = LogFactory.getLog(ChannelPv.class);
	private Map<String, String> map = new HashMap<String, String>();
	private Map<String, String> com_map = new HashMap<String, String>();

	/**
	 * date is never read, and refer_domian only matters on a key's first row.
	 */
	public String evaluate(String key, String date, String page,String refer_domian) {
		String nowPage = page; 
		String beforePage = com_map.get(key);
		
		String str_page = new String();
		// A key not seen before starts a new chain from the referrer; other keys keep theirs.
		if( beforePage == null) {
			str_page = refer_domian+"->"+nowPage;
		} else if (!nowPage.equals(beforePage)) {
			// A changed page is appended, e.g. chain "r->A" followed by page B gives "r->A->B".
			str_page = map.get(key) + "->" + nowPage;
		} else {
			// A repeated page leaves the chain unchanged, so "r->A" stays "r->A" when A comes
			// again.
			str_page = map.get(key);
		}
		map.put(key, str_page);
		com_map.put(key, nowPage);
		return str_page;
	}

	public static void main(String[] args) {
		ChannelPv a = new ChannelPv();
		System.out.println(a.evaluate("001", "2013-09-01 10:10:10", "\ufffd\ufffd\u04b3", "www.site.example"));
		System.out.println(a.evaluate("001", "2013-09-01 10:10:11", "\u05e8\ufffd\ufffd", "www.site.example"));
		System.out.println(a.evaluate("001", "2013-09-01 10:10:11", "\u05e8\ufffd\ufffd", "www.ddddd.com"));
		System.out.println(a.evaluate("001", "2013-09-01 10:10:11", "\u05e8\ufffd\ufffd", "www.site.example"));
		System.out.println(a.evaluate("001", "2013-09-01 10:10:11", "dfdas", "www.site.example"));
		
	}
}
