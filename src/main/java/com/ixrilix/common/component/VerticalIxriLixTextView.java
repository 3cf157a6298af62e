/*
 * A text view that draws its text turned a quarter turn, reading either top-down or bottom-up. The
 * constructor turns bottom gravity into top gravity and records bottom-up reading as topDown =
 * false. It then takes the background colour from a settings object resolved lazily through Koin.
 * onMeasure measures in the rotated frame, and onDraw rotates the canvas to match before it draws
 * the text layout.
 */
package com.ixrilix.common.component;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import garteto.KoinHolder;
import garteto.KoinLazyProvider;
import garteto.SettingsRepository;
import garteto.StateHolder2;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.LazyKt;
import kotlin.Lazy;

public final class VerticalIxriLixTextView extends AppCompatTextView implements KoinComponent {
    public boolean topDown;
    public final Object configLazy;

    public VerticalIxriLixTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNull(context);
        // The lazy value is resolved on the first getConfig call, which happens later in this
        // constructor. SYNCHRONIZED means concurrent callers receive one shared instance.
        this.configLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLazyProvider(20, this));
        int gravity = getGravity();
        boolean topDown = true;
        // Bottom gravity means the text is drawn reading bottom-up
        if (Gravity.isVertical(gravity) && (gravity & 112) == 80) {
            // Keeps the horizontal bits (mask 7) and replaces the vertical bits with TOP (48).
            setGravity((gravity & 7) | 48);
            topDown = false;
        }
        this.topDown = topDown;
        setBackgroundColor(((SettingsRepository) getConfig()).getPrimaryColor());
    }

    private final StateHolder2 getConfig() {
        return (StateHolder2) ((Lazy) this.configLazy).getValue();
    }

    public final boolean getTopDown() {
        return this.topDown;
    }

    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    @Override
    public final void onDraw(
                    Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        canvas.save();
        // Top-down reading shifts the origin right by the width and rotates 90° clockwise.
        // Bottom-up reading shifts it down by the height and rotates 90° counter-clockwise.
        if (getTopDown()) {
            canvas.translate(getWidth(), 0.0f);
            canvas.rotate(90.0f);
        } else {
            canvas.translate(0.0f, getHeight());
            canvas.rotate(-90.0f);
        }
        // The padding offset is applied after the rotation, so it is measured along the rotated
        // axes.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with swapped specs since the text is drawn rotated
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The measured sizes are swapped back, so text measured 200 wide and 40 tall takes a box
        // 40 wide and 200 tall.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    public final void setTopDown(boolean z) {
        this.topDown = z;
    }
}
