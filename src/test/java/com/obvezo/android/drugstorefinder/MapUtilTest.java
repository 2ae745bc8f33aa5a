package com.obvezo.android.drugstorefinder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MapUtilTest {
	@Test
	public void distanceBoundingBoxAndMiles() {
		// One degree of latitude on the equatorial radius is 111.32 km.
		assertEquals(111.32, MapUtil.getDistance(0, 0, 1, 0), 0.01);
		assertEquals(0, MapUtil.getDistance(37.5, 127, 37.5, 127), 0);
		// The box reaches as far as the distance: 10 km north, and 10 km east at 60 degrees.
		assertEquals(10, MapUtil.getDistance(0, 0, MapUtil.getLatDiff(10f), 0), 0.01);
		// At 60 degrees the cosine is 0.5, so the box spans twice as many degrees of longitude.
		assertEquals(2 * MapUtil.getLatDiff(10f), MapUtil.getLongDiff(60, 10f), 1e-4);
		// 10 km is 6.2137 miles, kept to two decimals.
		assertEquals(6.21f, MapUtil.getKmToMile(10f), 0f);
	}
}
