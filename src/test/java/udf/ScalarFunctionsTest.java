/*
 * Tests the scalar UDFs one call at a time, covering the normal output and the result for bad,
 * missing or null input: date pattern conversion, crawler detection, request filtering,
 * IP-to-integer conversion, escape round trips, repeated URL decoding and a MAC lookup.
 */
package udf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.apache.hadoop.io.IntWritable;
import org.apache.hadoop.io.Text;
import org.junit.Test;

public class ScalarFunctionsTest {

	@Test
	public void dateFormatConvertsBetweenPatterns() {
		DateFormat f = new DateFormat();
		assertEquals("2013-09-01", f.evaluate(new Object[] { "20130901", "yyyyMMdd", "yyyy-MM-dd" }));
		assertEquals("2013090110",
				f.evaluate(new Object[] { "2013-09-01 10:10:10", "yyyy-MM-dd HH:mm:ss", "yyyyMMddHH" }));
		// Text that does not parse, a missing target pattern and an empty argument list all give
		// an empty string, not null.
		assertEquals("", f.evaluate(new Object[] { "abc", "yyyyMMdd", "yyyy-MM-dd" }));
		assertEquals("", f.evaluate(new Object[] { "20130901", "yyyyMMdd" }));
		assertEquals("", f.evaluate(new Object[] {}));
	}

	@Test
	public void isSpiderMatchesCrawlerAgents() {
		IsSpider f = new IsSpider();
		assertTrue(f.evaluate("Mozilla/5.0 (compatible; Baiduspider/2.0)", "20130901"));
		assertTrue(f.evaluate("Mozilla/5.0 (compatible; Googlebot/2.1)", "20130901"));
		assertFalse(f.evaluate("Mozilla/5.0 (Windows NT 10.0)", "20130901"));
		// A null agent gives false rather than an exception.
		assertFalse(f.evaluate(null, "20130901"));
	}

	@Test
	public void isDynRequestNeedsEveryCondition() {
		IsDynRequest f = new IsDynRequest();
		// Status 200 and 304 pass and 404 fails, and a full absolute URL fails.
		assertTrue(f.evaluate("/song/123?from=home", "200", "5120", "-"));
		assertTrue(f.evaluate("/song/123", "304", "0", "-"));
		assertFalse(f.evaluate("/song/123", "404", "0", "-"));
		assertFalse(f.evaluate("http://www.site.example/song/123", "200", "0", "-"));
		// A static file extension fails even in upper case with a query string after it, but ".js"
		// inside the query alone does not.
		assertFalse(f.evaluate("/static/APP.JS?v=2", "200", "0", "-"));
		assertTrue(f.evaluate("/song?f=a.js", "200", "0", "-"));
		assertFalse(f.evaluate("/robots.txt", "200", "0", "-"));
		assertFalse(f.evaluate("/crossdomain.xml", "200", "0", "-"));
		assertFalse(f.evaluate(null, "200", "0", "-"));
	}

	@Test
	public void ipTransferIntConvertsTheNamedField() {
		IpTransferInt f = new IpTransferInt();
		assertEquals("16777472", f.evaluate("1.0.1.0|1.0.3.255:x|CN", "1"));
		assertEquals("16778239", f.evaluate("1.0.1.0|1.0.3.255:x|CN", "2"));
		assertEquals("16909060", f.evaluate("1.2.3.4", ""));
		assertEquals("16909060", f.evaluate("1.2.3.4", "5"));
		// Three parts or a non-numeric part give "0", and a null line gives null.
		assertEquals("0", f.evaluate("1.2.3", ""));
		assertEquals("0", f.evaluate("1.2.3.x", ""));
		assertNull(f.evaluate(null, "1"));
	}

	@Test
	public void escapeAndUnescapeAreInverse() {
		Escape js = new Escape();
		// As asserted, letters, digits and @*_+-./ stay as they are, other narrow characters
		// become %XX, and the CJK character becomes %u5468.
		assertEquals("a%20b/%u5468%2C*@-_+.", js.escape("a b/\u5468,*@-_+."));
		assertEquals("\u5468 a/b%zz", js.unescape("%u5468%20a%2Fb%zz"));
		// Sequences too short or not hex, such as %u12, %4 and a lone trailing %, are copied
		// through as literal text.
		assertEquals("%u12 %4 %", js.unescape("%u12%20%4 %"));
		String s = "\u5468\u6770\u4f26 - x=1&y=\u00e9";
		assertEquals(s, js.unescape(js.escape(s)));
	}

	@Test
	public void urlDecodeUnescapesNumTimes() {
		UrlDecode f = new UrlDecode();
		// Each pass decodes one layer: %25u5468 first becomes %u5468, then the character. Zero
		// passes return the text unchanged, and null text gives null.
		assertEquals("\u5468", f.evaluate(new Text("%25u5468"), new IntWritable(2)).toString());
		assertEquals("a b", f.evaluate(new Text("a%20b"), new IntWritable(1)).toString());
		assertEquals("a%20b", f.evaluate(new Text("a%20b"), new IntWritable(0)).toString());
		assertNull(f.evaluate(null, new IntWritable(1)));
	}

	@Test
	public void officialMacKnowsTheListedMac() {
		OfficialMac f = new OfficialMac();
		// "1" needs both the nativeapp source and the listed MAC, and anything else gives "0".
		assertEquals("1", f.evaluate("nativeapp", "0f607264fc6318a92b9e13c65db7cd3c"));
		assertEquals("0", f.evaluate("web", "0f607264fc6318a92b9e13c65db7cd3c"));
		assertEquals("0", f.evaluate("nativeapp", "00aa"));
	}
}
