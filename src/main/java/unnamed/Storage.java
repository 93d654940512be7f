package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * String settings kept in the RMS record store of the given name, one record per key holding the
 * key and then the value (DataOutputStream.writeUTF each). The store is opened for each call and
 * closed again.
 */
public final class Storage {
	private final String name;


	public Storage(String name) {
		this.name = name;
	}

	/**
	 * The stored value of key, or def when there is none or the store cannot be read.
	 */
	public synchronized String getString(String key, String def) {
		RecordStore rs = null;

		try {
			rs = RecordStore.openRecordStore(name, true);

			int id = find(rs, key);

			if (id < 0)
				return def;

			DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(id)));
			in.readUTF();
			return in.readUTF();
		}
		catch (Exception e) {
			return def;
		}
		finally {
			close(rs);
		}
	}

	/**
	 * Stores value under key, replacing any value it had. A store that cannot be written is left
	 * as it was.
	 */
	public synchronized void putString(String key, String value) {
		RecordStore rs = null;

		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(buf);
			out.writeUTF(key);
			out.writeUTF(value);

			byte[] b = buf.toByteArray();

			rs = RecordStore.openRecordStore(name, true);

			int id = find(rs, key);

			if (id < 0)
				rs.addRecord(b, 0, b.length);
			else
				rs.setRecord(id, b, 0, b.length);
		}
		catch (Exception e) {
		}
		finally {
			close(rs);
		}
	}

	/**
	 * The id of the record that holds key, or -1.
	 */
	private static int find(RecordStore rs, String key) throws RecordStoreException, IOException {
		RecordEnumeration e = rs.enumerateRecords(null, null, false);

		try {
			while (e.hasNextElement()) {
				int id = e.nextRecordId();
				byte[] b = rs.getRecord(id);

				if (b != null && key.equals(new DataInputStream(new ByteArrayInputStream(b)).readUTF()))
					return id;
			}
		}
		finally {
			e.destroy();
		}

		return -1;
	}

	private static void close(RecordStore rs) {
		if (rs == null)
			return;

		try {
			rs.closeRecordStore();
		}
		catch (RecordStoreException e) {
		}
	}

}
