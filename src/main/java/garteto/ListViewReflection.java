/*
 * Looks up three hidden methods of AbsListView and AdapterView by reflection, once at class load,
 * and makes them callable. initialized tells whether all three lookups succeeded, so callers
 * should check it before invoking any of the Method fields.
 */
package garteto;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class ListViewReflection {
    public static final Method positionSelectorMethod;
    public static final Method setNextSelectedPositionIntMethod;
    public static final Method setSelectedPositionIntMethod;
    public static final boolean initialized;

    static {
		Method methodPositionSelectorMethod = null;
		Method methodSetSelectedPositionIntMethod = null;
		Method methodSetNextSelectedPositionIntMethod = null;
		boolean valid = true;
		try {
			methodPositionSelectorMethod =
					AbsListView.class.getDeclaredMethod(
							"positionSelector", int.class, View.class, boolean.class, float.class, float.class);
			methodPositionSelectorMethod.setAccessible(true);

			methodSetSelectedPositionIntMethod =
					AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
			methodSetSelectedPositionIntMethod.setAccessible(true);

			methodSetNextSelectedPositionIntMethod =
					AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
			methodSetNextSelectedPositionIntMethod.setAccessible(true);

		} catch (NoSuchMethodException e) {
			// The first failed lookup skips the rest, so the later fields stay null and
			// initialized is false. A failure on the third lookup leaves the first two fields set
			// but still reports false.
			valid = false;
			e.printStackTrace();
		}
		// The static finals are assigned from locals after the try block because each must be
		// assigned exactly once, and assigning inside the try block could not guarantee that.
		initialized = valid;
		positionSelectorMethod = methodPositionSelectorMethod;
		setSelectedPositionIntMethod = methodSetSelectedPositionIntMethod;
		setNextSelectedPositionIntMethod = methodSetNextSelectedPositionIntMethod;
    }
}
