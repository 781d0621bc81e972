package unnamed;

import java.text.SimpleDateFormat;

public class DateFormatter extends BaseFormatter implements IndexedValue {

	/**
	 * The SimpleDateFormat instance is discarded; only its exception matters.
	 */
	public DateFormatter(String format) {
		super(format);
		// fails with IllegalArgumentException on an invalid pattern
		new SimpleDateFormat(format);
	}
}
