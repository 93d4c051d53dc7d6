/*
 * Stand-in for the maker's kiwa.common.ConfigurationFile library class, written from this
 * project's calls: settings by section and key, kept in a plain text file of "[section]" and
 * "key=value" lines.
 */
package kiwa.common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public class ConfigurationFile {
	protected static final String CHARSET = "UTF-8";

	protected String path;
	protected TreeMap<String, TreeMap<String, String>> sections = new TreeMap<String, TreeMap<String, String>>();

	public ConfigurationFile(String path) {
		this.path = path;
		if (!new File(path).exists()) return;
		try (BufferedReader r = FileIO.openForRead(path, CHARSET)) {
			String section = "";
			String line;
			while ((line = r.readLine()) != null) {
				line = line.trim();
				int eq = line.indexOf('=');
				if (line.startsWith("[") && line.endsWith("]"))
					section = line.substring(1, line.length() - 1);
				else if (eq > 0)
					getSection(section).put(line.substring(0, eq), line.substring(eq + 1));
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected TreeMap<String, String> getSection(String section) {
		TreeMap<String, String> s = sections.get(section);
		if (s == null) {
			s = new TreeMap<String, String>();
			sections.put(section, s);
		}
		return s;
	}

	public int getIntegerValue(String section, String key, int def) {
		TreeMap<String, String> s = sections.get(section);
		if (s == null || s.get(key) == null) return def;
		try {
			return Integer.parseInt(s.get(key).trim());
		}
		catch (NumberFormatException e) {
			return def;
		}
	}

	public void setIntegerValue(String section, String key, int value, boolean save) {
		getSection(section).put(key, Integer.toString(value));
		if (save) save();
	}

	protected void save() {
		try (BufferedWriter w = FileIO.openForWrite(path, CHARSET)) {
			for (Map.Entry<String, TreeMap<String, String>> s : sections.entrySet()) {
				w.write("[" + s.getKey() + "]\n");
				for (Map.Entry<String, String> e : s.getValue().entrySet())
					w.write(e.getKey() + "=" + e.getValue() + "\n");
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
}
