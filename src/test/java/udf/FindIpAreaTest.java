package udf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Reads data/music_gelunbu_ip_udw through conf/core-site.xml, which mounts the file's fixed path.
 */
public class FindIpAreaTest {

	@Test
	public void looksUpTheAreaLineOrOneOfItsFields() {
		FindIpArea f = new FindIpArea();
		assertEquals("198.51.100.0|198.51.100.255:x|ZZ|east|city-d|district-d|isp-d",
				f.evaluate(new Object[] { "198.51.100.7", "20130901" }));
		assertEquals("district-e", f.evaluate(new Object[] { "203.0.113.0", "20130901", "6" }));
		// an index that names no field gives the whole line
		assertEquals("192.0.2.0|192.0.2.63:x|ZZ|north|city-a|district-a|isp-a",
				f.evaluate(new Object[] { "192.0.2.1", "20130901", "9" }));
	}

	@Test
	public void searchGivesTheRangeThatHoldsTheAddress() {
		FindIpArea f = new FindIpArea();
		String[][] cases = {
				{ "192.0.1.255", "else:com.corp.example" }, // below every range
				{ "192.0.2.5", "city-a" },
				{ "192.0.2.64", "city-b" }, // exact start
				{ "192.0.2.191", "city-c" }, // exact end
				{ "192.0.2.192", "else:com.corp.example" }, // between ranges
				{ "203.0.113.200", "city-e" }, // last range
				{ "203.0.114.0", "else:com.corp.example" }, // above every range
				{ "not.an.ip.address", "00000000000" } };
		for (String[] c : cases) {
			assertEquals(c[0], c[1], f.evaluate(new Object[] { c[0], "", "5" }));
		}
	}
}
