/*
 * Checks that Content keeps the locale, platform and contents code it was given, and that the
 * constructor throws IllegalArgumentException when any one of them is refused, case included: "TW"
 * fails where "tw" passes.
 */
package jp.co.obraria.android.ls.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ContentTest {
	@Test
	public void acceptsKnownValues() {
		Content content = new Content("tw", "gl", "vas");
		assertEquals("tw", content.getLocale());
		assertEquals("gl", content.getPlatform());
		assertEquals("vas", content.getContentsCode());
	}

	@Test
	public void refusesUnknownValues() {
		assertThrows(IllegalArgumentException.class, () -> new Content("TW", "gl", "vas"));
		assertThrows(IllegalArgumentException.class, () -> new Content("tw", "ios", "vas"));
		assertThrows(IllegalArgumentException.class, () -> new Content("tw", "gl", "xyz"));
	}
}
