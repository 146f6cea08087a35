// Stand-in for the B4A runtime's List: written for this project, a java.util.ArrayList behind it.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Add(Object item) { getObject().add(item); }
	public Object Get(int index) { return getObject().get(index); }
	public void Set(int index, Object item) { getObject().set(index, item); }
	public void RemoveAt(int index) { getObject().remove(index); }
	public int getSize() { return getObject().size(); }
	public void Clear() { getObject().clear(); }

	/** Sorts typed items by one of their fields, ascending or descending. */
	public void SortType(final String fieldName, boolean ascending) throws Exception {
		if (getSize() == 0)
			return;
		final Field f = getObject().get(0).getClass().getField(fieldName);
		Comparator<Object> c = new Comparator<Object>() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public int compare(Object a, Object b) {
				try {
					return ((Comparable) f.get(a)).compareTo(f.get(b));
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		};
		Collections.sort(getObject(), ascending ? c : Collections.reverseOrder(c));
	}
}
