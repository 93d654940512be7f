/*
 * Checks ConfigFile parsing: text before the first header is dropped, each header opens a section
 * numbered from 1, keys and values are trimmed, and a null stream gives no sections.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class ConfigFileTest {

	@Test
	public void readsSectionsAndTrimmedValues() {
		// Mixes CRLF and LF endings and adds a blank line and a line without '=', none of which
		// may break parsing.
		String text = "IGNORED=1\r\n[Level]\r\nSPEED = 3\r\n\r\nCHANCE=30\n[Level]\nSPEED=5\nnot a pair\n";
		ConfigFile c = new ConfigFile(new ByteArrayInputStream(text.getBytes()), "[Level]");

		assertEquals(2, c.getSectionCount());
		c.selectSection(1);
		assertEquals("3", c.getValue("SPEED"));
		assertEquals("30", c.getValue("CHANCE"));
		assertNull(c.getValue("IGNORED"));
		c.selectSection(2);
		assertEquals("5", c.getValue("SPEED"));
		assertNull(c.getValue("CHANCE"));
	}

	@Test
	public void nullStreamHasNoSections() {
		assertEquals(0, new ConfigFile(null, "[Level]").getSectionCount());
	}

}
