// Stand-in for the B4A StringUtils library: written for this project, CSV files read and written as
// lists of String arrays, with quoted fields.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

public class StringUtils {
	public static List LoadCSV(String dir, String fileName, char separator) throws java.io.IOException {
		List rows = new List();
		rows.Initialize();
		InputStream in = Common.File.OpenInput(dir, fileName).getObject();
		String text;
		try {
			text = new String(in.readAllBytes(), "UTF-8");
		} finally {
			in.close();
		}
		// A quoted field may hold the separator, doubled quotes and line breaks.
		ArrayList<String> fields = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '"' && quoted && i + 1 < text.length() && text.charAt(i + 1) == '"') {
				field.append(c);
				i++;
			} else if (c == '"') {
				quoted = !quoted;
			} else if (c == separator && !quoted) {
				fields.add(field.toString());
				field.setLength(0);
			} else if ((c == '\n' || c == '\r') && !quoted) {
				if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n')
					i++;
				fields.add(field.toString());
				field.setLength(0);
				rows.Add(fields.toArray(new String[0]));
				fields.clear();
			} else {
				field.append(c);
			}
		}
		if (field.length() > 0 || !fields.isEmpty()) {
			fields.add(field.toString());
			rows.Add(fields.toArray(new String[0]));
		}
		return rows;
	}

	public static void SaveCSV(String dir, String fileName, char separator, List rows) throws java.io.IOException {
		Writer w = new OutputStreamWriter(Common.File.OpenOutput(dir, fileName, false).getObject(), "UTF-8");
		try {
			for (int i = 0; i < rows.getSize(); i++) {
				String[] fields = (String[]) rows.Get(i);
				for (int j = 0; j < fields.length; j++) {
					String f = fields[j] == null ? "" : fields[j];
					if (f.indexOf(separator) >= 0 || f.indexOf('"') >= 0 || f.indexOf('\n') >= 0)
						f = '"' + f.replace("\"", "\"\"") + '"';
					w.write((j > 0 ? String.valueOf(separator) : "") + f);
				}
				w.write("\n");
			}
		} finally {
			w.close();
		}
	}
}
