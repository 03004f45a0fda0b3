/*
 * Tests UDFs whose results depend on earlier calls on the same instance, so the order of calls
 * within each test matters, together with two string-building functions and their fallbacks.
 */
package udf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class StatefulFunctionsTest {

	@Test
	public void channelPvChainsTheKeysPages() {
		ChannelPv f = new ChannelPv();
		// A chain starts with the last argument followed by the page, each new page is appended,
		// and repeating the last page leaves the chain unchanged.
		assertEquals("r->a", f.evaluate("001", "2013-09-01 10:10:10", "a", "r"));
		assertEquals("r->a->b", f.evaluate("001", "2013-09-01 10:10:11", "b", "r"));
		assertEquals("r->a->b", f.evaluate("001", "2013-09-01 10:10:12", "b", "r"));
		// another key in between leaves this key's chain in place
		assertEquals("q->x", f.evaluate("002", "2013-09-01 10:10:13", "x", "q"));
		assertEquals("r->a->b->c", f.evaluate("001", "2013-09-01 10:10:14", "c", "r"));
	}

	@Test
	public void intervalComparatorAcceptsRowsWithinNumSeconds() {
		IntervalComparator f = new IntervalComparator();
		String d = "www.site.example";
		String[] times = { "10:10:10", "10:10:11", "10:10:15", "10:10:12", "10:10:13", "10:10:18" };
		String[] expected = { d, d, "", d, d, "" };
		for (int i = 0; i < times.length; i++) {
			// Rows within 2 seconds of an earlier row of the key return the domain. 10:10:15 and
			// 10:10:18 are more than 2 seconds from every earlier row, so they give an empty
			// string.
			assertEquals(times[i], expected[i], f.evaluate("001", "2013-09-01 " + times[i], 2, d));
		}
		// another key starts with its own reference
		assertEquals(d, f.evaluate("002", "2013-09-01 11:00:00", 2, d));
		// a 24-hour clock across noon
		assertEquals(d, f.evaluate("003", "2013-09-01 12:59:59", 2, d));
		// 12:59:59 to 13:00:00 is only one second apart if hours are read on a 24-hour clock.
		assertEquals(d, f.evaluate("003", "2013-09-01 13:00:00", 2, d));
	}

	@Test
	public void rowNumberCountsWithinEachGroup() {
		RowNumber f = new RowNumber();
		// This first call, whose result is not checked, puts the instance in its starting state.
		// Numbering then restarts at 1 when the group values change from a,b to a,c.
		f.evaluate(new Object[] { "-2", "0" });
		assertEquals(1, f.evaluate(new Object[] { "a", "b", "0" }));
		assertEquals(2, f.evaluate(new Object[] { "a", "b", "0" }));
		assertEquals(1, f.evaluate(new Object[] { "a", "c", "0" }));
		assertEquals(2, f.evaluate(new Object[] { "a", "c", "0" }));
	}

	@Test
	public void pageConcatJoinsTheKnownPairsThenTheLabel() {
		PageConcat f = new PageConcat();
		String tag = f.evaluate("tag", "tag=rock^from=home", "=", ",");
		assertEquals(new HashSet<String>(Arrays.asList("tag_rock", "from_home", "tag_click")),
				new HashSet<String>(Arrays.asList(tag.split(","))));
		assertTrue(tag.endsWith(",tag_click"));
		assertEquals("adlbn_ald123,three_standard", f.evaluate("adpln", "adpln=ald123", "=", ","));
		String link = f.evaluate("link", "link=http://x^un=app://y", "=", ",");
		assertTrue(link, link.endsWith(",app2web") && link.contains("lk_http://x") && link.contains("u_app://y"));
		// Input without "=" still gives u_bob, followed by the raw input.
		assertEquals("u_bob,alice^bob", f.evaluate("un", "alice^bob", "=", ","));
		assertEquals("u_0f60,00aamac0f60", f.evaluate("bddm", "00aamac0f60", "=", ","));
		// A page with no rule gives an empty string.
		assertEquals("", f.evaluate("home", "tag=rock", "=", ","));
	}

	@Test
	public void pagePosSubNamesThePositionOrFormatsTheDate() {
		PagePosSub f = new PagePosSub();
		// Known positions map to fixed labels and an unknown one gives an empty string. With three
		// arguments the result matches the DateFormat conversion.
		assertEquals("???????", f.evaluate(new Object[] { "hotsong" }));
		assertEquals("????", f.evaluate(new Object[] { "picture" }));
		assertEquals("", f.evaluate(new Object[] { "nowhere" }));
		assertEquals("2013-09-01", f.evaluate(new Object[] { "20130901", "yyyyMMdd", "yyyy-MM-dd" }));
	}
}
