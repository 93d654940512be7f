package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Sections of KEY=VALUE lines. A line equal to the marker, such as "[Level]", starts a section;
 * keys and values are trimmed, and lines before the first marker or without '=' are ignored. The
 * stream is read whole, and closed, in the constructor; a stream that is null or fails to read
 * gives the sections read so far.
 */
public final class ConfigFile {
	private final Vector	sections;
	private Hashtable		current;


	public ConfigFile(InputStream in, String marker) {
		sections = new Vector();

		if (in == null)
			return;

		ByteArrayOutputStream buf = new ByteArrayOutputStream();

		try {
			byte[] b = new byte[512];

			for (int n; (n = in.read(b)) > 0; )
				buf.write(b, 0, n);
		}
		catch (IOException e) {
		}
		finally {
			try {
				in.close();
			}
			catch (IOException e) {
			}
		}

		parse(new String(buf.toByteArray()), marker.trim());
	}

	private void parse(String text, String marker) {
		Hashtable section = null;
		int start = 0, n = text.length();

		while (start < n) {
			int end = text.indexOf('\n', start);

			if (end < 0)
				end = n;

			String line = text.substring(start, end).trim();
			start = end + 1;

			if (line.equals(marker)) {
				section = new Hashtable();
				sections.addElement(section);
				continue;
			}

			int eq = line.indexOf('=');

			if (section != null && eq > 0)
				section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
		}
	}

	public int getSectionCount() {
		return sections.size();
	}

	/**
	 * Makes section n (1 for the first) the one getValue reads; any other n selects none.
	 */
	public void selectSection(int n) {
		current = (n >= 1 && n <= sections.size()) ? (Hashtable)sections.elementAt(n - 1) : null;
	}

	/**
	 * The value of key in the selected section, or null.
	 */
	public String getValue(String key) {
		return current == null ? null : (String)current.get(key);
	}

}
