package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RoundingUtilsTest {

	@Test
	void roundsHalfUpOnDecimalValueAndHalfDownToCents() {
		// 1.005 is 1.00499999... as a double: the value is rounded as written, not as stored
		assertEquals(1.01, RoundingUtils.roundDecimals(1.005, 2));
		// Half-up works on the magnitude, so -2.345 goes away from zero to -2.35.
		assertEquals(-2.35, RoundingUtils.roundDecimals(-2.345, 2));
		// roundToCents rounds half down: 2.345 gives 2.34, and only a value above the half, such
		// as 2.3451, gives 2.35.
		assertEquals(2.34, RoundingUtils.roundToCents(2.345));
		assertEquals(2.35, RoundingUtils.roundToCents(2.3451));
		// A zero divisor returns the first value unchanged.
		assertEquals(100.22, RoundingUtils.safeRatio(100.22, 0.0));
		assertEquals(Double.NaN, RoundingUtils.roundDecimals(Double.NaN, 2));
	}
}
