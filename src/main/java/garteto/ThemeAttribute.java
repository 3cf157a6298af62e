/*
 * Holds one typed custom attribute value and builds it from XML. parseAttributes reads the styled
 * attributes of the parser's current element, keeps the last name and the last value it sees, and
 * puts a new ThemeAttribute into the map under that name. setValue stores the value in the field
 * chosen by StringFormatter.toIndex for valueType. The type codes are 1 through 8, as set in
 * parseAttributes.
 */
package garteto;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class ThemeAttribute {
    /**
     * The type code set by parseAttributes, or copied from another attribute; setValue depends on
     * it.
     */
    public int valueType;
    public float floatValue;
    public int resourceValue;
    public String stringValue;
    public int intValue;
    public boolean isReference;
    public boolean boolValue;

    public ThemeAttribute() {
    }

    /**
     * Copies only the type from the given attribute, clears isReference and stores the new value.
     */
    public ThemeAttribute(final ThemeAttribute themeAttribute, final Object o) {
        this.isReference = false;
        this.valueType = themeAttribute.valueType;
        this.setValue(o);
    }

    public static void parseAttributes(final Context context, final XmlResourceParser parser, final HashMap map) {
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleables.customAttributeIds);
        int indexCount = array.getIndexCount();
        String name = null;
        int type = 0;
        boolean isReference = false;
        Object value = null;
        for (int i = 0; i < indexCount; i++) {
            // Attributes are processed in getIndex order, so when several set the name or value,
            // the last one wins.
            int index = array.getIndex(i);
            if (index == 0) {
                // The first letter is upper-cased: "textSize" is stored as "TextSize".
                name = array.getString(index);
                if (name != null && name.length() > 0) {
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (index == 10) {
                // This name is kept as written and marks the attribute as a reference.
                name = array.getString(index);
                isReference = true;
            } else if (index == 1) {
                value = array.getBoolean(index, false);
                type = 6;
            } else if (index == 3) {
                // Indices 3 and 2 both read a color but record type 3 and type 4 respectively.
                value = array.getColor(index, 0);
                type = 3;
            } else if (index == 2) {
                value = array.getColor(index, 0);
                type = 4;
            } else if (index == 7) {
                // Dimension given in dp, converted to pixels
                value = TypedValue.applyDimension(1, array.getDimension(index, 0.0F),
                        context.getResources().getDisplayMetrics());
                // applyDimension with unit 1 (dip) scales by display density: 8 at density 2.0
                // gives 16.
                type = 7;
            } else if (index == 4) {
                // This dimension is stored without further scaling but has the same type code 7.
                value = array.getDimension(index, 0.0F);
                type = 7;
            } else if (index == 5) {
                // A missing float reads as NaN, which still counts as a value.
                value = array.getFloat(index, Float.NaN);
                type = 2;
            } else if (index == 6) {
                value = array.getInteger(index, -1);
                type = 1;
            } else if (index == 9) {
                value = array.getString(index);
                type = 5;
            } else if (index == 8) {
                // When the entry is not a resource reference, the raw int is used instead, and -1
                // if neither is present.
                int resourceId = array.getResourceId(index, -1);
                if (resourceId == -1) {
                    resourceId = array.getInt(index, -1);
                }
                value = resourceId;
                type = 8;
            }
        }
        // Nothing is added unless both a name and a value were found. A duplicate name replaces
        // the earlier map entry.
        if (name != null && value != null) {
            ThemeAttribute attribute = new ThemeAttribute();
            attribute.valueType = type;
            attribute.isReference = isReference;
            attribute.setValue(value);
            map.put(name, attribute);
        }
        // Returns the TypedArray to the system once its values have been copied out.
        array.recycle();
    }

    /**
     * The value is unboxed to the target field's type, so a value of a different boxed type throws
     * ClassCastException. An index with no case leaves every field unchanged.
     */
    public final void setValue(final Object o) {
        switch (StringFormatter.toIndex(this.valueType)) {
            case 0:
            case 7: {
                this.intValue = (int) o;
                break;
            }
            case 2:
            case 3: {
                this.resourceValue = (int) o;
                break;
            }
            case 1: {
                this.floatValue = (float) o;
                break;
            }
            case 4: {
                this.stringValue = (String) o;
                break;
            }
            case 5: {
                this.boolValue = (boolean) o;
                break;
            }
            case 6: {
                this.floatValue = (float) o;
            }
        }
    }
}
