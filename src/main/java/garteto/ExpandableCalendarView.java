/*
 * Builds a collapsible calendar frame in code, with no layout file. The constructor creates the
 * header row, the weekday table, the scrollable week table and the expand icon, and stacks them
 * top to bottom. Both tables start empty, and the title starts with no text; their content is left
 * to code that reaches them through the protected fields. The getters expose the header buttons,
 * which get no click handlers here. The only mutable state is the display mode, shared through
 * getState and setState.
 */
package garteto;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ixrilix.collapsiblecalendarview.view.ExpandIconView;
import com.ixrilix.collapsiblecalendarview.view.LockScrollView;

/**
 * The frame of a calendar that shows either a whole month (state 0) or one week (STATE_WEEK): a
 * header with the title and the month, week and graph buttons, the weekday names, the weeks in a
 * scroll view whose swipes and taps turn the calendar, and the expand icon.
 */
public abstract class ExpandableCalendarView extends LinearLayout {
    public static final int STATE_WEEK = 1;

    /**
     * Starts in week mode, so a newly built calendar shows one week until setState changes it.
     */
    private int state = STATE_WEEK;
    protected final TextView title;
    protected final ImageView mBtnPrevMonth;
    protected final ImageView mBtnNextMonth;
    protected final ImageView mBtnPrevWeek;
    protected final ImageView mBtnNextWeek;
    protected final ImageView mBtnGraph;
    protected final ExpandIconView expandIconView;
    protected final TableLayout tableHead;
    protected final TableLayout tableBody;

    public ExpandableCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Buttons are appended left to right, so the call order fixes the header: previous month,
        // previous week, title, next week, next month, graph.
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        this.mBtnPrevMonth = headerButton(context, header, android.R.drawable.ic_media_previous);
        this.mBtnPrevWeek = headerButton(context, header, android.R.drawable.ic_media_rew);
        this.title = new TextView(context);
        this.title.setGravity(Gravity.CENTER);
        this.title.setTypeface(Typeface.DEFAULT_BOLD);
        // Zero width with weight 1 gives the title all the space the fixed-size buttons leave,
        // which pushes the buttons to the edges.
        header.addView(this.title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        this.mBtnNextWeek = headerButton(context, header, android.R.drawable.ic_media_ff);
        this.mBtnNextMonth = headerButton(context, header, android.R.drawable.ic_media_next);
        this.mBtnGraph = headerButton(context, header, android.R.drawable.ic_menu_agenda);
        addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.tableHead = new TableLayout(context);
        // Stretching every column makes the cells of each row share the full width evenly.
        this.tableHead.setStretchAllColumns(true);
        addView(this.tableHead, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LockScrollView scrollView = new LockScrollView(context, null);
        // The listener receives this calendar while its constructor is still running;
        // expandIconView is still null at this point because it is assigned further down.
        scrollView.setParams(new CalendarActionListener(context, this));
        this.tableBody = new TableLayout(context);
        this.tableBody.setStretchAllColumns(true);
        scrollView.addView(this.tableBody, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.expandIconView = new ExpandIconView(context);
        // Converts 24 dp to pixels: at density 2.0 this gives 48 px, and the int cast drops any
        // fraction.
        int iconSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(this.expandIconView, iconParams);
    }

    private static ImageView headerButton(Context context, LinearLayout header, int drawable) {
        ImageView button = new ImageView(context);
        button.setImageResource(drawable);
        // Each button is a 40 dp square; at density 1.5 that is 60 px.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        header.addView(button, new LinearLayout.LayoutParams(size, size));
        return button;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Stores any int without a range check; only STATE_WEEK (1) is named here, and the class
     * comment calls 0 month mode.
     */
    protected void setState(int state) {
        this.state = state;
    }

    public ImageView getMBtnPrevMonth() {
        return this.mBtnPrevMonth;
    }

    public ImageView getMBtnNextMonth() {
        return this.mBtnNextMonth;
    }

    public ImageView getMBtnPrevWeek() {
        return this.mBtnPrevWeek;
    }

    public ImageView getMBtnNextWeek() {
        return this.mBtnNextWeek;
    }

    public ExpandIconView getExpandIconView() {
        return this.expandIconView;
    }
}
