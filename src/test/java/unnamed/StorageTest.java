/*
 * Writes through one Storage and reads through a second one on the same store name, checking that
 * a repeated putString replaces the old value; Emu.init supplies in-memory storage.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StorageTest {

	@Test
	public void valuesOutliveTheInstanceAndAreReplaced() {
		Emu.init();
		Storage s = new Storage("TEST_STORE");
		assertEquals("none", s.getString("highscore0", "none"));
		s.putString("highscore0", "first:1, second:10");
		s.putString("highscore1", "first:2, second:5");
		s.putString("highscore0", "first:3, second:40");

		Storage again = new Storage("TEST_STORE");
		assertEquals("first:3, second:40", again.getString("highscore0", "none"));
		assertEquals("first:2, second:5", again.getString("highscore1", "none"));
	}

}
