/*
 * Tests three aggregate evaluators, ContinuousDate, Filter and Link, by checking the final value
 * after a merge, the result when no row counts, and the helper methods the evaluators rely on.
 */
package udf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

/**
 * Each evaluator is driven as Hive drives it: rows into two evaluators, the partial of one merged
 * into the other, then terminate.
 */
public class AggregatesTest {

	@Test
	public void continuousDateGivesTheLongestRunOfDays() {
		ContinuousDate.Evaluator map1 = new ContinuousDate.Evaluator();
		ContinuousDate.Evaluator map2 = new ContinuousDate.Evaluator();
		map1.init();
		map2.init();
		map1.iterate("2013-09-03");
		map1.iterate("2013-09-05");
		map1.iterate("2013-09-02 10:10:10");
		map2.iterate("2013-09-02");
		map2.iterate(null);
		map2.iterate("2013-09-01");
		map2.iterate("2013-09-06");
		map2.merge(map1.terminatePartial());
		// The days seen are 09-01, 09-02, 09-03, 09-05 and 09-06, and the null row adds none, so
		// the longest unbroken run is 09-01 to 09-03, giving 3.0.
		assertEquals(3.0, map2.terminate().get(), 0);

		// Calling init again lets the same evaluator be reused, and a single day alone counts as a
		// run of 1.
		map1.init();
		map1.iterate("2013-09-01");
		assertEquals(1.0, map1.terminate().get(), 0);
		map1.init();
		map1.iterate(null);
		// An evaluator that saw only null rows ends with null rather than zero.
		assertNull(map1.terminate());
		// getQuot gives the signed day difference from the first date to the second: 7 across a
		// week, and -1 when the second date comes first.
		assertEquals(7, new ContinuousDate().getQuot("2013-09-01", "2013-09-08"));
		assertEquals(-1, new ContinuousDate().getQuot("2013-09-02", "2013-09-01"));
	}

	@Test
	public void filterCountsPlaysOfAtLeastSixtySeconds() {
		Filter.Evaluator map1 = new Filter.Evaluator();
		Filter.Evaluator map2 = new Filter.Evaluator();
		map1.init();
		map2.init();
		// This pair is 65 seconds apart and counts, the next is 40 seconds and does not, the one
		// after is exactly 60 and counts, and a null start is skipped, so the total is 2.
		map1.iterate("2013-09-01 10:10:10", "2013-09-01 10:11:15");
		map1.iterate("2013-09-01 10:10:10", "2013-09-01 10:10:50");
		map2.iterate("2013-09-01 10:10:10", "2013-09-01 10:11:10");
		map2.iterate(null, "2013-09-01 10:20:10");
		map2.merge(map1.terminatePartial());
		assertEquals(2, map2.terminate().get());

		map1.init();
		// A row with a null end leaves nothing counted, and the result is null, not 0.
		map1.iterate("2013-09-01 10:10:10", null);
		assertNull(map1.terminate());
		// Only "601" of these second counts reaches 60, so the result is 1.
		assertEquals(1, new Filter().getPlay60Num(Arrays.asList("1", "2", "5", "58", "601", "54")));
	}

	@Test
	public void linkJoinsSortedPairsAndGivesNullForNoPair() {
		Link.Evaluator map1 = new Link.Evaluator();
		Link.Evaluator map2 = new Link.Evaluator();
		map1.iterate("b", "2");
		map1.iterate("c", null);
		map2.iterate("a", "1");
		map2.iterate("d", "");
		map2.merge(map1.terminatePartial());
		// Pairs come out sorted by key as key:value joined with "_". A null value drops its pair,
		// and an empty value keeps the key with nothing after the colon.
		assertEquals("a:1_b:2_d:", map2.terminate().toString());

		Link.Evaluator empty1 = new Link.Evaluator();
		Link.Evaluator empty2 = new Link.Evaluator();
		empty1.iterate(null, "1");
		empty2.merge(empty1.terminatePartial());
		// A null key drops its pair, and when no pair is left terminate gives null.
		assertNull(empty2.terminate());
	}
}
