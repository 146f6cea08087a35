// Stand-in for the B4A SQL library: written for this project, the cursor wrapper over android.database.Cursor.
package anywheresoftware.b4a.sql;

import android.database.Cursor;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public void setPosition(int position) { getObject().moveToPosition(position); }
		public int getRowCount() { return getObject().getCount(); }
		public int getColumnCount() { return getObject().getColumnCount(); }
		public String GetColumnName(int index) { return getObject().getColumnName(index); }
		public String GetString2(int index) { return getObject().getString(index); }
		public void Close() { getObject().close(); }
	}
}
