package com.fentalix.util;

/**
 * Date layouts for Utils.formatDate.
 */
public enum TimeFormat {
	/** Month, day and weekday, e.g. "12月15日 星期二". */
	EMonthDateWeek
}
