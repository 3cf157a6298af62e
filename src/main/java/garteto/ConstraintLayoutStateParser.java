/*
 * Reads the styled attributes of the XML element the parser is positioned on into four size bounds
 * and a layout id. The bounds start as NaN and the id as -1, and those same values are the
 * defaults passed to each getter, so any attribute the element leaves out keeps its starting
 * value. Attribute index 0 is a layout reference; when it names a layout resource, that layout is
 * inflated and copied into a new ConstraintSetBuilder. Indexes 1 to 4 fill the min width, max
 * width, min height and max height in that order.
 */
package garteto;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutStateParser
{
    public float maxHeight;
    public float maxWidth;
    public float minHeight;
    public float minWidth;
    public int mLayoutId;
    
    public ConstraintLayoutStateParser(final Context context, final XmlResourceParser xmlResourceParser) {
        // NaN marks a bound as not given, since any real dimension, zero included, is a valid
        // value.
        this.maxHeight = Float.NaN;
        this.maxWidth = Float.NaN;
        this.minHeight = Float.NaN;
        this.minWidth = Float.NaN;
        this.mLayoutId = -1;
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), StyleableIds.ATTRIBUTES);
        for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
            final int index = obtainStyledAttributes.getIndex(i);
            // The index is a position in StyleableIds.ATTRIBUTES, not an attribute id.
            if (index == 0) {
                final int mLayoutId = obtainStyledAttributes.getResourceId(index, this.mLayoutId);
                this.mLayoutId = mLayoutId;
                final String resourceTypeName = context.getResources().getResourceTypeName(mLayoutId);
                context.getResources().getResourceName(mLayoutId);
                if ("layout".equals(resourceTypeName)) {
                    // The inflated root is cast to ConstraintLayout, so a layout with any other
                    // root type throws ClassCastException here.
                    new ConstraintSetBuilder().copyFrom((ConstraintLayout)LayoutInflater.from(context).inflate(mLayoutId, null));
                }
            }
            else if (index == 1) {
                this.minWidth = obtainStyledAttributes.getDimension(index, this.minWidth);
            }
            else if (index == 2) {
                this.maxWidth = obtainStyledAttributes.getDimension(index, this.maxWidth);
            }
            else if (index == 3) {
                this.minHeight = obtainStyledAttributes.getDimension(index, this.minHeight);
            }
            else if (index == 4) {
                this.maxHeight = obtainStyledAttributes.getDimension(index, this.maxHeight);
            }
            else {
                Log.v("ConstraintLayoutStates", "Unknown tag");
            }
        }
        // The TypedArray goes back to the pool only after the loop has read every index; it must
        // not be used after this call.
        obtainStyledAttributes.recycle();
    }
}
