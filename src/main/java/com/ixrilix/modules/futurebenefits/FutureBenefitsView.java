/*
 * Banner that, outside the layout editor, reads a start date and flags from a SettingsRepository
 * obtained through Koin, and shows itself only when that date is after today. While shown, its
 * title carries one clickable "Click here" span, the shared linkSpan. A tick image is visible only
 * in the showGoToCurrent variant. The constructor picks the variant from the repository's status
 * flag, and the two update methods re-read that flag and call showGoToCurrent or showGoToFuture to
 * redraw. futureBenefitsDate is computed in the constructor and spliced into both messages.
 */
package com.ixrilix.modules.futurebenefits;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.JvmClassMappingKt;

import org.koin.core.Koin;

import garteto.BenefitsToggleSpan;
import garteto.CommonUtils;
import garteto.ClickHandler2;
import garteto.KoinComponent;
import garteto.KoinHolder;
import garteto.LazyMode;
import garteto.LazyValue;
import garteto.RuntimeChecks;
import garteto.SettingsRepository;
import garteto.StateHolder2;
import garteto.StringUtils;
import garteto.Styleable;

public final class FutureBenefitsView extends ConstraintLayout implements KoinComponent {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set only through the setters. The getters throw instead of returning null if no span was
     * assigned.
     */
    public ClickableSpan currentSpan;
    public ClickableSpan futureSpan;
    public boolean enableAutoUIChange = true;
    public String headerTitle;
    /**
     * Start date in MM/dd/yyyy form. It stays empty when the stored text is blank or N/A, or when
     * formatting yields null.
     */
    public String futureBenefitsDate = "";
    /**
     * One span instance is reused for every message setLinkedText builds.
     */
    public final BenefitsToggleSpan linkSpan = new BenefitsToggleSpan(this);
    public View rootView;

    public FutureBenefitsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        RuntimeChecks.checkNotNullParameter("context", context);
        RuntimeChecks.checkNotNullParameter("attrs", attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.FutureBenefitsView);
        RuntimeChecks.checkNotNullExpressionValue("obtainStyledAttributes(...)", obtainStyledAttributes);
        // Attribute index 0 of the FutureBenefitsView styleable, default 0. Only 1, 2 and 3 set
        // headerTitle, so any other value leaves it null.
        int i = obtainStyledAttributes.getInt(0, 0);
        obtainStyledAttributes.recycle();
        if (i == 1) {
            this.headerTitle = "BENEFIT HIGHLIGHTS";
        } else if (i == 2) {
            this.headerTitle = "DRUG PRICE CHECK";
        } else if (i == 3) {
            this.headerTitle = "PHARMACY LOCATOR";
        }
        // Resolved from Koin on the first getValue and then reused for every settings read in this
        // constructor.
        kotlin.Lazy lazy = kotlin.LazyKt.lazy(LazyMode.SYNCHRONIZED.real(), () -> getKoin().get(JvmClassMappingKt.getKotlinClass(StateHolder2.class), null, null));
        // The banner stays hidden unless future benefits start after today.
        boolean z = true;
        // In the layout editor no settings are read. The else branch only inflates the layout so
        // the preview can draw.
        if (!isInEditMode()) {
            // With this as root, the banner layout is attached as children of this view, and this
            // view is what becomes rootView.
            this.rootView = View.inflate(getContext(), R.layout.inflate_future_benefit, this);
            String rawText = ((SettingsRepository) lazy.getValue()).getRawText();
            if (rawText == null) {
                rawText = "";
            }
            if (!CommonUtils.isBlankOrNull(rawText) && !rawText.equals("N/A")) {
                // Reformats the stored yyyyMMdd text as MM/dd/yyyy, the 10-character form the link
                // offsets in showGoToCurrent rely on.
                String formatDate = CommonUtils.formatDate("MM/dd/yyyy", CommonUtils.parseDateWithPattern(rawText, "yyyyMMdd"));
                if (formatDate == null) {
                    formatDate = "";
                }
                this.futureBenefitsDate = formatDate;
            }
            if (((SettingsRepository) lazy.getValue()).canShowFutureBenefit()) {
                String rawText2 = ((SettingsRepository) lazy.getValue()).getRawText();
                if (rawText2 != null && !StringUtils.isBlank(rawText2) && !rawText2.equals("N/A")) {
                    // Today goes through the same format-and-parse as the stored date, so the two
                    // dates are compared at the same precision.
                    String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Calendar.getInstance().getTime());
                    Date parseDateWithPattern = CommonUtils.parseDateWithPattern(rawText2, "yyyyMMdd");
                    // Stored text not in yyyyMMdd form gives null, and the banner stays hidden.
                    Date parseDateWithPattern2 = CommonUtils.parseDateWithPattern(today, "yyyyMMdd");
                    RuntimeChecks.checkNotNull(parseDateWithPattern2);
                    // Taken together, the two compareTo tests mean strictly later than today. A
                    // start date equal to today compares as 0 and leaves z true.
                    if (parseDateWithPattern != null && parseDateWithPattern.compareTo(parseDateWithPattern2) >= 0 && parseDateWithPattern.compareTo(parseDateWithPattern2) != 0) {
                        z = false;
                    }
                }
            }
            View view = this.rootView;
            if (view != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.future_benefit_view);
                if (constraintLayout != null) {
                    // z true means GONE. The tick and link text below are set up only when the
                    // banner ended up VISIBLE.
                    constraintLayout.setVisibility(z ? View.GONE : View.VISIBLE);
                }
            }
            View view2 = this.rootView;
            if (view2 != null) {
                ConstraintLayout constraintLayout2 = (ConstraintLayout) view2.findViewById(R.id.future_benefit_view);
                if (constraintLayout2 != null) {
                    constraintLayout2.setBackgroundColor(((SettingsRepository) lazy.getValue()).getLightColor());
                }
            }
            View view3 = this.rootView;
            if (view3 != null) {
                ConstraintLayout constraintLayout3 = (ConstraintLayout) view3.findViewById(R.id.future_benefit_view);
                if (constraintLayout3 != null && constraintLayout3.getVisibility() == View.VISIBLE) {
                    // An enabled status gives the variant with the tick and the current-benefits
                    // link. Otherwise it gives the future-benefits link without the tick.
                    if (((SettingsRepository) lazy.getValue()).isFutureBenefitsStatusEnabled()) {
                        showGoToCurrent();
                    } else {
                        showGoToFuture();
                    }
                }
            }
        } else {
            this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.inflate_future_benefit, this, true);
        }
    }

    private final String getGoToCurrentDateString() {
        return "Your FUTURE benefits, starting on \u2018" + this.futureBenefitsDate + "\u2019, are now showing. Click here to view your current benefits.";
    }

    private final String getGoToFutureString() {
        return "Your CURRENT benefits are now showing. \nClick here to view your future benefits starting on " + this.futureBenefitsDate + ".";
    }

    public final boolean getEnableAutoUIChange() {
        return this.enableAutoUIChange;
    }

    public final String getFutureBenefitsDate() {
        return this.futureBenefitsDate;
    }

    @Override
    public Koin getKoin() {
        return KoinHolder.getKoin();
    }

    public final ClickableSpan getOnClickCurrentDetailShowing() {
        ClickableSpan clickableSpan = this.currentSpan;
        if (clickableSpan != null) {
            return clickableSpan;
        }
        RuntimeChecks.throwUninitializedPropertyAccessException("onClickCurrentDetailShowing");
        throw null;
    }

    public final ClickableSpan getOnClickFutureDetailShowing() {
        ClickableSpan clickableSpan = this.futureSpan;
        if (clickableSpan != null) {
            return clickableSpan;
        }
        RuntimeChecks.throwUninitializedPropertyAccessException("onClickFutureDetailShowing");
        throw null;
    }

    public final View getView() {
        return this.rootView;
    }

    public final void showGoToFuture() {
        View view = this.rootView;
        if (view != null) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.ivFutureBenefitTick);
            if (appCompatImageView != null) {
                appCompatImageView.setVisibility(View.GONE);
            }
        }
        // Offsets 40 to 50 cover "Click here" in the future message. The first line with its
        // trailing space is 39 characters, and the newline sits at index 39. The date comes after
        // the link, so its length does not move it.
        setLinkedText(getGoToFutureString(), 40, 50);
    }

    public final void showGoToCurrent() {
        View view = this.rootView;
        if (view != null) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.ivFutureBenefitTick);
            if (appCompatImageView != null) {
                appCompatImageView.setVisibility(View.VISIBLE);
            }
        }
        // Offsets 65 to 75 cover "Click here" only when futureBenefitsDate is 10 characters long,
        // as MM/dd/yyyy gives. The date starts at index 35 and is followed by 20 characters before
        // "Click".
        setLinkedText(getGoToCurrentDateString(), 65, 75);
    }

    public final void updateTickFromSettings() {
        // Builds a fresh lazy on every call and reads it at once, so each call asks Koin for the
        // repository again and acts on the current status flag.
        if (((SettingsRepository) kotlin.LazyKt.lazy(LazyMode.SYNCHRONIZED.real(), () -> getKoin().get(JvmClassMappingKt.getKotlinClass(StateHolder2.class), null, null)).getValue()).isFutureBenefitsStatusEnabled()) {
            showGoToCurrent();
        } else {
            showGoToFuture();
        }
    }

    public final void updateTickFromPreferences() {
        // Same lookup and branching as updateTickFromSettings.
        if (((SettingsRepository) kotlin.LazyKt.lazy(LazyMode.SYNCHRONIZED.real(), () -> getKoin().get(JvmClassMappingKt.getKotlinClass(StateHolder2.class), null, null)).getValue()).isFutureBenefitsStatusEnabled()) {
            showGoToCurrent();
        } else {
            showGoToFuture();
        }
    }

    /**
     * A new SpannableString is built on each call, so a span from an earlier message does not
     * carry over. i and i2 must lie within str, or setSpan throws IndexOutOfBoundsException.
     */
    public final void setLinkedText(String str, int i, int i2) {
        View view = this.rootView;
        TextView ixriLixTextView = view != null ? (IxriLixTextView) view.findViewById(R.id.tvFutureBenefitTitle) : null;
        SpannableString spannableString = new SpannableString(str);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
        // join the link.
        spannableString.setSpan(this.linkSpan, i, i2, 33);
        if (ixriLixTextView != null) {
            ixriLixTextView.setText(spannableString);
        }
        if (ixriLixTextView != null) {
            // LinkMovementMethod is what makes the ClickableSpan respond to taps. The highlight
            // color 0 below is transparent, so pressing the link shows no highlight.
            ixriLixTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (ixriLixTextView != null) {
            ixriLixTextView.setHighlightColor(0);
        }
        View view2 = this.rootView;
        IxriLixTextView ixriLixTextView2 = view2 != null ? (IxriLixTextView) view2.findViewById(R.id.tvFutureBenefitTitle) : null;
        if (ixriLixTextView2 == null) {
            return;
        }
        // The whole title view also gets its own click listener, separate from the span.
        ixriLixTextView2.setOnClickListener(new ClickHandler2(24, this));
    }

    /**
     * Empties the banner's text while the screen reloads for the other benefit period; the screen
     * draws it again once its data is in (DrugRequestHandler's updateTickFromSettings).
     */
    public final void clear() {
        View view = this.rootView;
        TextView title = view != null ? (TextView) view.findViewById(R.id.tvFutureBenefitTitle) : null;
        if (title != null) {
            title.setText("");
        }
    }

    public final void setEnableAutoUIChange(boolean z) {
        this.enableAutoUIChange = z;
    }

    public final void setFutureBenefitsDate(String str) {
        RuntimeChecks.checkNotNullParameter("<set-?>", str);
        this.futureBenefitsDate = str;
    }

    public final void setOnClickCurrentDetailShowing(ClickableSpan clickableSpan) {
        RuntimeChecks.checkNotNullParameter("<set-?>", clickableSpan);
        this.currentSpan = clickableSpan;
    }

    public final void setOnClickFutureDetailShowing(ClickableSpan clickableSpan) {
        RuntimeChecks.checkNotNullParameter("<set-?>", clickableSpan);
        this.futureSpan = clickableSpan;
    }

    public final void setView(View view) {
        this.rootView = view;
    }
}
