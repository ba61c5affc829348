/*
 * Rounds doubles through BigDecimal; roundDecimals and roundToCents log and return the input
 * unchanged when the conversion throws, as BigDecimal.valueOf does for NaN or an infinity.
 */
package unnamed;

import java.math.BigDecimal;

import ro.prinezo.utils.noarch.Logger;

public class RoundingUtils {

	/*
	 * Divides by (denominator + 1), so a zero denominator still gives a finite result; rounded to 6 decimals.
	 * safeRatio(100.22, 0.00) = 100.22
	 */
	public static double safeRatio(double numerator, double denominator) {
		return roundDecimals(numerator / (1 + denominator), 6);
	}
	
	@Deprecated
	public static long roundToLong(double value, int places) {
		// Scales by 10^places and rounds to a whole number, so (12.5, 1) gives 125.
		return Math.round(Math.pow(10, places) * value);
	}

	public static double roundToPlaces(double value, int places) {
		return roundDecimals(value, places);
	}

	public static double roundToPlacesSafe(double value, int places) {
		return roundDecimals(value, places);
	}


	public static double roundDecimals(double value, int places) {
		try {
			// Rounds twice, first to places+4 and then to places, both half-up: 1.2349996 at 2
			// places becomes 1.235000 and then 1.24, where a single step would give 1.23.
			return BigDecimal.valueOf(BigDecimal.valueOf(value).setScale((places + 4), BigDecimal.ROUND_HALF_UP).doubleValue())
					.setScale(places, BigDecimal.ROUND_HALF_UP).doubleValue();
		} catch (Exception e){
			Logger.logError(RoundingUtils.class.getName(), "Returnez rezultatul nerotunjit : " + value);
			return value;
		}
	}


	public static double roundToCents(double value) {
		try {
			// Same two-step scheme, fixed at 6 and then 2 decimals, half-down: 2.345 becomes 2.34,
			// and so does 2.3450004, because the first step drops the trailing 4.
			return BigDecimal.valueOf(BigDecimal.valueOf(value).setScale((6), BigDecimal.ROUND_HALF_DOWN).doubleValue())
					.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
		} catch (Exception e){
			Logger.logException(RoundingUtils.class.getName(), e);
			Logger.logError(RoundingUtils.class.getName(), "Returnez rezultatul nerotunjit : " + value);
			return value;
		}
	}

	public static double roundToSixDecimals(double value){
		return RoundingUtils.roundDecimals(value, 6);
	}
}
