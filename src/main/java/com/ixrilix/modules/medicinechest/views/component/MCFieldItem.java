/*
 * A custom settings-style row that inflates its own layout and exposes a label, a value, a
 * drug-state text, an icon and a switch. Both constructors build a lazily resolved Koin config and
 * call initViews before anything touches the child views. The XML constructor then reads styled
 * attributes, and an integer mode picks one of several layouts. Callers fill the row through the
 * setters and register click and checked listeners, which this view holds in public fields. A
 * change can be flagged through notifyChanged, which also pushes TRUE into an optional LiveData.
 */
package com.ixrilix.modules.medicinechest.views.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeImageViewStateBased;
import com.ixrilix.common.component.theme.ThemeSwitchCompat;
import com.ixrilix.cpp.R;

import garteto.CheckedChangeHandler;
import garteto.ColorState;
import garteto.StateHolder2;
import garteto.FieldClickHandler;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.KoinHolder;
import kotlin.Lazy;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import garteto.LiveData;
import kotlin.jvm.JvmClassMappingKt;
import garteto.SettingsRepository;
import garteto.Styleable;

public final class MCFieldItem extends ConstraintLayout implements KoinComponent
{
	// * Constants
	public static final int DEFAULT_FLAG = 0;
	// * Controls
	public IxriLixTextView mFieldLabel;
	public IxriLixTextView mFieldValue;
	public IxriLixTextView mFieldDrugState;
	public ThemeImageViewStateBased mFieldIcon;
	public ConstraintLayout mFieldLayout;
	public ThemeSwitchCompat mFieldSwitchCompat;
	// * Vars
	public OnClickListener onItemClickListener;
	public OnClickListener onItemIconClickListener;
	public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
	/**
	 * Set by notifyChanged and setFieldDataChanged; nothing here clears it on its own.
	 */
	public boolean dataChanged;
	/** The drug the add-drug screen's info box shows (DrugInfoDialog); null until one is set. */
	public com.ixrilix.modules.dpc.api.DrugRequestModel drugItem;
	/**
	 * Optional sink for change events; stays null unless setChangeLiveData is called.
	 */
	public LiveData changeLiveData;
	/**
	 * Holds a Kotlin Lazy, typed as Object, that resolves StateHolder2 from Koin on the first
	 * getConfig call.
	 */
	public final Object configLazy$delegate;

	// Constructor
	public MCFieldItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attrs, "attrs");
		// SYNCHRONIZED mode makes the Koin lookup run at most once, even if threads race on the
		// first getConfig.
		configLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, (kotlin.jvm.functions.Function0<Object>) () -> getKoin().get(JvmClassMappingKt.getKotlinClass(StateHolder2.class), null, null));
		// Must run before any attribute is applied, because the calls below go through the view
		// fields that initViews assigns.
		initViews();
		TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.MCFieldItem);
		Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
		mFieldLabel.setText(typedArray.getString(3));
		// With no icon attribute, the down-arrow drawable is used as the background.
		mFieldIcon.setBackgroundResource(typedArray.getResourceId(1, R.drawable.ic_down_arrow));
		mFieldValue.setText(typedArray.getString(7));
		mFieldDrugState.setText(typedArray.getString(0));
		mFieldIcon.setStateColorAttrs(typedArray.getInt(2, 0));
		mFieldLabel.setTextColor(typedArray.getColor(4, context.getColor(R.color.primary_gray)));
		boolean iconVisibility = typedArray.getBoolean(8, true);
		// This attribute holds only in modes 1 and 3: mode 2 hides the icon, and mode 4 and the
		// default branch force it visible again.
		mFieldIcon.setVisibility(iconVisibility ? VISIBLE : GONE);
		// A mode attribute of 0, or any unlisted value, takes the default branch, which shows the
		// icon, label and value and hides the drug state and the switch.
		switch (typedArray.getInt(6, 0))
		{
			case 1:
				ConstraintSet set = new ConstraintSet();
				set.clone(mFieldLayout);
				// ConstraintSet constants: 4 is BOTTOM, 3 is TOP and 0 is PARENT_ID, so the label
				// is pinned to the parent's top and bottom and is centred vertically.
				set.connect(mFieldLabel.getId(), 4, 0, 4);
				set.connect(mFieldLabel.getId(), 3, 0, 3);
				set.applyTo(mFieldLayout);
				// A width of -1 is MATCH_PARENT, and the row height is fixed at the 55dp
				// dimension.
				mFieldLayout.setLayoutParams(new ConstraintLayout.LayoutParams(-1, (int) getResources().getDimension(R.dimen._55dp)));
				mFieldLabel.setTextSize(18f);
				mFieldValue.setVisibility(GONE);
				break;

			case 2:
				ConstraintSet set1 = new ConstraintSet();
				set1.clone(mFieldLayout);
				set1.connect(mFieldLabel.getId(), 4, 0, 4);
				set1.connect(mFieldLabel.getId(), 3, 0, 3);
				set1.applyTo(mFieldLayout);
				// Only switch mode attaches the internal checked handler, so setSwitchCheck has
				// switch behaviour only in this mode.
				mFieldSwitchCompat.setOnCheckedChangeListener(new CheckedChangeHandler(5, this));
				mFieldLayout.setLayoutParams(new ConstraintLayout.LayoutParams(-1, (int) getResources().getDimension(R.dimen._45dp)));
				mFieldLabel.setTextSize(17f);
				mFieldSwitchCompat.setVisibility(VISIBLE);
				mFieldIcon.setVisibility(GONE);
				mFieldValue.setVisibility(GONE);
				break;

			case 3:
				ConstraintSet set2 = new ConstraintSet();
				set2.clone(mFieldLayout);
				set2.connect(mFieldLabel.getId(), 4, 0, 4);
				set2.connect(mFieldLabel.getId(), 3, 0, 3);
				set2.applyTo(mFieldLayout);
				mFieldLayout.setLayoutParams(new ConstraintLayout.LayoutParams(-1, (int) getResources().getDimension(R.dimen._55dp)));
				mFieldLabel.setTextSize(18f);
				mFieldValue.setVisibility(GONE);
				// Same centred 55dp layout as mode 1, but with the drug-state text shown.
				mFieldDrugState.setVisibility(VISIBLE);
				break;

			case 4:
				mFieldIcon.setVisibility(VISIBLE);
				mFieldLabel.setVisibility(VISIBLE);
				mFieldValue.setVisibility(VISIBLE);
				mFieldDrugState.setVisibility(VISIBLE);
				mFieldSwitchCompat.setVisibility(GONE);
				break;

			default:
				mFieldIcon.setVisibility(VISIBLE);
				mFieldLabel.setVisibility(VISIBLE);
				mFieldValue.setVisibility(VISIBLE);
				mFieldDrugState.setVisibility(GONE);
				mFieldSwitchCompat.setVisibility(GONE);
				break;
		}
		// A size of 0 means no override. For example, mode 1 sets 18, and a size attribute of 14
		// then replaces it with 14.
		int size = typedArray.getInt(5, 0);
		// Recycled before the early return, so the TypedArray is released on both paths.
		typedArray.recycle();
		if (size == 0) return;

		mFieldLabel.setTextSize(size);
	}

	// Constructor
	public MCFieldItem(Context context)
	{
		super(context);
		// Reads no attributes, so visibility and text come only from the inflated layout until
		// setters are called.
		configLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, (kotlin.jvm.functions.Function0<Object>) () -> getKoin().get(JvmClassMappingKt.getKotlinClass(StateHolder2.class), null, null));
		initViews();
	}

	// Public fun
	public final void notifyChanged()
	{
		dataChanged = true;
		if (changeLiveData == null) return;

		// Only fires when a LiveData was supplied, but the flag above is set either way.
		changeLiveData.setValue(Boolean.TRUE);
	}
	public final void setChangeLiveData(LiveData data)
	{
		Intrinsics.checkNotNullParameter(data, "data");
		changeLiveData = data;
	}
	public final void setDrugState(String value)
	{
		// Only the exact strings "true" and "false" match. Anything else, null included, clears
		// the text and keeps the previous colour.
		if (Intrinsics.areEqual(value, "true"))
		{
			mFieldDrugState.setText(getContext().getResources().getString(R.string.active));
			// The lazily resolved config object supplies the theme's primary colour, so the first
			// call here triggers the Koin lookup.
			setDrugStateTextColor(((SettingsRepository) getConfig()).getPrimaryColor());
		}
		else if (Intrinsics.areEqual(value, "false"))
		{
			mFieldDrugState.setText(getContext().getResources().getString(R.string.inactive));
			setDrugStateTextColor(getContext().getColor(R.color.secondary_gray));
		}
		else mFieldDrugState.setText("");
	}
	public final void setFieldDataChanged(boolean dataChanged0)
	{
		dataChanged = dataChanged0;
	}
	public final void setIconColorState(ColorState state)
	{
		Intrinsics.checkNotNullParameter(state, "state");
		mFieldIcon.setStateColor(state);
	}
	public final void setIconRes(int res)
	{
		ThemeImageViewStateBased fieldIcon = mFieldIcon;
		if (fieldIcon == null)
		{
			// Reached only if initViews has not yet assigned the icon.
			Intrinsics.throwUninitializedPropertyAccessException("mFieldIcon");
			throw null;
		}
		else
		{
			fieldIcon.setBackground(getContext().getResources().getDrawable(res));
		}
	}
	public final void setIconVisibility(int value)
	{
		mFieldIcon.setVisibility(value);
	}
	public final void setLabelText(String text)
	{
		Intrinsics.checkNotNullParameter(text, "text");
		mFieldLabel.setText(text);
	}
	public final void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener0)
	{
		Intrinsics.checkNotNullParameter(onCheckedChangeListener0, "<set-?>");
		onCheckedChangeListener = onCheckedChangeListener0;
	}
	public final void setOnItemClickListener(OnClickListener onItemClickListener0)
	{
		Intrinsics.checkNotNullParameter(onItemClickListener0, "<set-?>");
		onItemClickListener = onItemClickListener0;
	}
	public final void setOnItemIconClickListener(OnClickListener onItemIconClickListener0)
	{
		Intrinsics.checkNotNullParameter(onItemIconClickListener0, "<set-?>");
		onItemIconClickListener = onItemIconClickListener0;
	}
	public final void setSwitchCheck(boolean check)
	{
		mFieldSwitchCompat.setChecked(check);
	}
	public final void setValueText(String text)
	{
		Intrinsics.checkNotNullParameter(text, "text");
		mFieldValue.setText(text);
	}
	// Private fun
	private final StateHolder2 getConfig()
	{
		return (StateHolder2) ((Lazy) configLazy$delegate).getValue();
	}
	private final void setDrugStateTextColor(int color)
	{
		mFieldDrugState.setTextColor(color);
	}

	@Override
	public Koin getKoin()
	{
		return KoinHolder.getKoin();
	}

	public final ThemeImageViewStateBased getFieldIconView()
	{
		return mFieldIcon;
	}
	public final IxriLixTextView getFieldLabelView()
	{
		return mFieldLabel;
	}
	public final ThemeSwitchCompat getFieldSwitchView()
	{
		return mFieldSwitchCompat;
	}
	public final IxriLixTextView getFieldValueView()
	{
		return mFieldValue;
	}
	public final String getLabelText()
	{
		return mFieldLabel.getText().toString();
	}
	public final CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener()
	{
		return onCheckedChangeListener;
	}
	public final OnClickListener getOnItemClickListener()
	{
		return onItemClickListener;
	}
	public final OnClickListener getOnItemIconClickListener()
	{
		return onItemIconClickListener;
	}
	public final String getValueText()
	{
		return mFieldValue.getText().toString();
	}
	public final void initViews()
	{
		// Inflates with this view as the parent and attaches the layout to it, so the lookups
		// below search the new children.
		inflate(getContext(), R.layout.component_mc_field_item, this);
		View findViewById = findViewById(R.id.tv_mc_field_label);
		Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
		mFieldLabel = (IxriLixTextView) findViewById;
		View findViewById2 = findViewById(R.id.tv_mc_field_value);
		Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
		mFieldValue = (IxriLixTextView) findViewById2;
		View findViewById3 = findViewById(R.id.tv_mc_field_drugstate);
		Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
		mFieldDrugState = (IxriLixTextView) findViewById3;
		View findViewById4 = findViewById(R.id.iv_mc_field_icon);
		Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
		mFieldIcon = (ThemeImageViewStateBased) findViewById4;
		View findViewById5 = findViewById(R.id.cl_mc_field_item);
		Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
		mFieldLayout = (ConstraintLayout) findViewById5;
		View findViewById6 = findViewById(R.id.iv_mc_field_switch);
		Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
		mFieldSwitchCompat = (ThemeSwitchCompat) findViewById6;
		ConstraintLayout fieldLayout = mFieldLayout;
		// The row and the icon get separate handlers, told apart by the second argument.
		fieldLayout.setOnClickListener(new FieldClickHandler(this, 0));
		ThemeImageViewStateBased fieldIcon = mFieldIcon;
		fieldIcon.setOnClickListener(new FieldClickHandler(this, 1));
	}
	public final boolean isSwitchChecked()
	{
		return mFieldSwitchCompat.isChecked();
	}
	public final void useItemClickForIcon()
	{
		// Copies the listener held at this moment. A later setOnItemClickListener does not reach
		// the icon, so call this after the item listener is set.
		setOnItemIconClickListener(getOnItemClickListener());
	}
}
