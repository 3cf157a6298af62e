// Stand-in for the spotlight (showcase) overlay library the walkthrough uses (a renamed copy that no served artifact has): only the members the app calls.
package garteto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dimmed overlay over the activity's window with a hole (circle or rectangle) around one target
 * view, a content text, a page label, a dismiss button and a skip control. Listeners hear
 * onError when the step is shown and onSuccess with the DismissType when the member dismisses it
 * (the dismiss button gives NOF_CLICKED, the skip control SKIP_CLICKED); dismiss() only takes the
 * overlay away.
 */
public class ShowcaseView extends FrameLayout {
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_RECTANGLE = 2;
    /** The margin the no-value rectangle margin setters give, in pixels (stand-in's choice). */
    public static final float DEFAULT_RECT_MARGIN = 10.0F;

    public final List<InteractionCallback> listeners = new ArrayList<>();
    /** The overlay's own listener, if one is set; callers take it out of listeners. */
    public InteractionCallback tracker;
    /** True while further steps of a sub-sequence follow this one. */
    public boolean hasSubSequence;
    /** The id the builder was given. */
    public int showcaseId;

    private ViewTarget target;
    private int shape = SHAPE_RECTANGLE;
    private int radius;
    private boolean fullWidth;
    private float rectLMargin;
    private float rectTMargin;
    private float rectRMargin;
    private float rectBMargin;
    private int maskColor = TextLayoutParams.DEFAULT_MASK_COLOR;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    private final LinearLayout contentBox;
    private final TextView contentView;
    private final TextView pageView;
    private final TextView dismissView;
    private final TextView skipView;

    public ShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        contentBox = new LinearLayout(context);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        contentBox.setPadding(padding, padding, padding, padding);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        pageView = new TextView(context);
        pageView.setTextColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        skipView = new TextView(context);
        skipView.setText("Skip");
        skipView.setTextColor(Color.WHITE);
        skipView.setPadding(0, padding, padding, 0);
        skipView.setOnClickListener(v -> dismissedBy(DismissType.SKIP_CLICKED));
        dismissView = new TextView(context);
        dismissView.setTextColor(Color.WHITE);
        dismissView.setPadding(padding, padding, 0, 0);
        dismissView.setOnClickListener(v -> dismissedBy(DismissType.NOF_CLICKED));
        buttons.addView(skipView);
        buttons.addView(dismissView);
        contentBox.addView(contentView);
        contentBox.addView(pageView);
        contentBox.addView(buttons);
        addView(contentBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static void applyTargetView(ShowcaseView view, View target) {
        view.target = new ViewTarget(target);
        view.requestLayout();
    }

    /** Sets the target and places the content box on the side of the screen the target leaves free. */
    public void positionForTarget(Activity activity, ViewTarget target) {
        this.target = target;
        requestLayout();
    }

    public static void applyRectLMargin(ShowcaseView view, float margin) {
        view.rectLMargin = margin;
    }

    public static void applyRectTMargin(ShowcaseView view) {
        view.rectTMargin = DEFAULT_RECT_MARGIN;
    }

    public static void applyRectRMargin(ShowcaseView view) {
        view.rectRMargin = DEFAULT_RECT_MARGIN;
    }

    public static void applyRectBMargin(ShowcaseView view) {
        view.rectBMargin = DEFAULT_RECT_MARGIN;
    }

    public void setPageNo(String pageNo) {
        pageView.setText(pageNo);
    }

    public void setConfig(TextLayoutParams config) {
        maskColor = config.maskColor;
        contentView.setTextColor(config.contentTextColor);
        dismissView.setTextColor(config.dismissTextColor);
    }

    public void setSkipGuideVisibility(int visibility) {
        skipView.setVisibility(visibility);
    }

    public void setDismissText(CharSequence text) {
        dismissView.setText(text);
    }

    /** Puts the overlay over the activity's window and tells the listeners it is shown. */
    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() == null) {
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (InteractionCallback listener : new ArrayList<>(listeners)) {
            listener.onError(this);
        }
    }

    /** Takes the overlay away; listeners hear nothing. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private void dismissedBy(DismissType type) {
        dismiss();
        for (InteractionCallback listener : new ArrayList<>(listeners)) {
            listener.onSuccess(this, type);
        }
    }

    private void computeHole() {
        hole.setEmpty();
        if (target == null || target.view == null) {
            return;
        }
        int[] own = new int[2];
        int[] at = new int[2];
        getLocationInWindow(own);
        target.view.getLocationInWindow(at);
        float left = at[0] - own[0];
        float top = at[1] - own[1];
        float right = left + target.view.getWidth();
        float bottom = top + target.view.getHeight();
        if (shape == SHAPE_CIRCLE) {
            float cx = (left + right) / 2;
            float cy = (top + bottom) / 2;
            float r = radius > 0 ? radius : Math.max(right - left, bottom - top) / 2;
            hole.set(cx - r, cy - r, cx + r, cy + r);
        } else if (fullWidth) {
            hole.set(0, top - rectTMargin, getWidth(), bottom + rectBMargin);
        } else {
            hole.set(left - rectLMargin, top - rectTMargin, right + rectRMargin, bottom + rectBMargin);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        computeHole();
        // The content box goes below a target in the upper half of the screen, else above it.
        float boxTop = hole.isEmpty() || hole.centerY() < getHeight() / 2f
                ? hole.bottom
                : hole.top - contentBox.getHeight();
        contentBox.setTranslationY(Math.max(0, Math.min(boxTop, getHeight() - contentBox.getHeight())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(maskColor);
        if (!hole.isEmpty()) {
            if (shape == SHAPE_CIRCLE) {
                canvas.drawCircle(hole.centerX(), hole.centerY(), hole.width() / 2, erasePaint);
            } else {
                canvas.drawRect(hole, erasePaint);
            }
        }
    }

    /** The view a step points at. */
    public static final class ViewTarget {
        public final View view;

        public ViewTarget(View view) {
            this.view = view;
        }
    }

    /** Builds one step's overlay. */
    public static final class Builder {
        public final ShowcaseView view;

        public Builder(Activity activity, int showcaseId) {
            this.view = new ShowcaseView(activity);
            this.view.showcaseId = showcaseId;
        }

        /** Back to the default highlight: no radius, no margins, not full width. */
        public void resetSettings() {
            view.radius = 0;
            view.fullWidth = false;
            view.rectLMargin = 0;
            view.rectTMargin = 0;
            view.rectRMargin = 0;
            view.rectBMargin = 0;
        }

        /** The circle's radius in pixels. */
        public void applyIntSetting(int radius) {
            view.radius = radius;
        }

        /** The highlight's shape: SHAPE_CIRCLE or SHAPE_RECTANGLE. */
        public void applyIntOption(int shape) {
            view.shape = shape;
        }

        /** The step's content text. */
        public void applyStringSetting(String text) {
            view.contentView.setText(text);
        }

        /** The rectangle spans the overlay's whole width (rows and tabs). */
        public void applyPendingSettings() {
            view.fullWidth = true;
        }
    }
}
