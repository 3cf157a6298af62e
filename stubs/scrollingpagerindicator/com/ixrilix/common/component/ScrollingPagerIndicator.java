// Stand-in for a third-party scrolling pager indicator that no served artifact has: one dot per page, the current page's dot drawn darker; only the members the app calls.
package com.ixrilix.common.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollingPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotCount;
    private int currentPosition;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Follows the list's pages through the attacher (one page per item). */
    public void attachToRecyclerView(RecyclerView recyclerView, RecyclerViewAttacher attacher) {
        attacher.attachToPager(this, recyclerView);
    }

    void setDotCount(int count) {
        if (dotCount != count) {
            dotCount = count;
            requestLayout();
            invalidate();
        }
    }

    void setCurrentPosition(int position) {
        if (currentPosition != position) {
            currentPosition = position;
            invalidate();
        }
    }

    private float dotSize() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (dotCount * dotSize() * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = dotSize();
        float start = (getWidth() - dotCount * size * 2) / 2f + size;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < dotCount; i++) {
            paint.setColor(i == currentPosition ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * size * 2, centerY, size / 2f, paint);
        }
    }
}
