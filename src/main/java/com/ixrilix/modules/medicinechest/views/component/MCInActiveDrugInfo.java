/*
 * A card for an inactive drug, backed by a data-binding layout with a title, a primary and a
 * secondary option field, and an option group. setDrugInfoDetails must run before
 * getDrugInfoDetails, or the getter throws. It stores the data, passes it to CoroutineRunner and
 * the binding, sets the title and decides whether the option group is shown. Click listeners for
 * the two options are forwarded to the option fields.
 */
package com.ixrilix.modules.medicinechest.views.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;

import garteto.ColorState;
import garteto.CoroutineRunner;
import garteto.DataBindingUtil;
import garteto.InActiveDrugInfoBinding;
import garteto.InActiveDrugInfoBindingImpl;
import kotlin.jvm.internal.Intrinsics;
import garteto.ViewDataBinding;

public final class MCInActiveDrugInfo extends ConstraintLayout
{

	/**
	 * Stays null until setDrugInfoDetails is called.
	 */
	public MCDrugInfoData mcDrugInfoData;
	public InActiveDrugInfoBinding mBinding;

	public MCInActiveDrugInfo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attrs, "attrs");
		// Passing true attaches the inflated layout to this view.
		ViewDataBinding binding0 = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.component_mc_in_active_drug_info, this, true);
		Intrinsics.checkNotNullExpressionValue(binding0, "inflate(...)");
		setMBinding((InActiveDrugInfoBinding) binding0);
		// The primary option shows the unarchive icon tinted with the theme colour.
		getMBinding().primaryOption.setIconState(ColorState.themeColor, R.drawable.ic_unarchive);
	}

	public final MCDrugInfoData getDrugInfoDetails()
	{
		MCDrugInfoData drugInfoData = this.mcDrugInfoData;
		if (drugInfoData == null)
		{
			// Thrown when called before setDrugInfoDetails.
			Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
			throw null;
		}
		else
		{
			return drugInfoData;
		}
	}
	public final String getDrugText()
	{
		return getMBinding().titleView.getText().toString();
	}
	public final InActiveDrugInfoBinding getMBinding()
	{
		InActiveDrugInfoBinding binding = mBinding;
		if (binding == null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("mBinding");
			throw null;
		}
		else
		{
			return binding;
		}
	}
	public final int getPillLeftGroupVisibility()
	{
		// Returns 0 for VISIBLE or 8 for GONE once setDrugInfoDetails has run. Before that, it
		// returns the layout's own value.
		return getMBinding().optionGroup.getVisibility();
	}
	public final void setDrugInfoDetails(MCDrugInfoData data)
	{
		Intrinsics.checkNotNullParameter(data, "data");
		mcDrugInfoData = data;
		Context context = getContext();
		Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
		CoroutineRunner.applyDrugInfo(data, context);
		InActiveDrugInfoBindingImpl drugInfoBinding = (InActiveDrugInfoBindingImpl) getMBinding();
		drugInfoBinding.drugInfo = data;
		// The pending flag is set while holding the binding's lock. The property change and the
		// rebind request then schedule the binding to refresh from the new data.
		synchronized (drugInfoBinding)
		{
			drugInfoBinding.pendingFlags |= 1L;
		}
		drugInfoBinding.notifyPropertyChanged(17);
		drugInfoBinding.requestRebind();
		TextView textView = getMBinding().titleView;
		MCDrugInfoData drugInfoData = this.mcDrugInfoData;
		if (drugInfoData == null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
			throw null;
		}
		else
		{
			textView.setText(drugInfoData.getDrugName());
			Group group = getMBinding().optionGroup;
			MCDrugInfoData drugInfoData2 = this.mcDrugInfoData;
			if (drugInfoData2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
				throw null;
			}
			// The frequency is compared with the localized "as needed" string, so it must match
			// that resource exactly.
			boolean asNeeded = Intrinsics.areEqual(drugInfoData2.getFrequency(), getContext().getString(R.string.as_needed_item));
			// Starts as GONE. It becomes VISIBLE (0) only when the frequency is not "as needed"
			// and refillReminderActive is 1. For example, a daily drug with reminder 1 shows the
			// group, while an as-needed drug hides it whatever the reminder value.
			int visibility = 8;
			if (!asNeeded) {
				MCDrugInfoData drugInfoData3 = this.mcDrugInfoData;
				if (drugInfoData3 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
					throw null;
				}
				if (drugInfoData3.getRefillReminderActive() == 1) {
					visibility = 0;
				}
			}

			group.setVisibility(visibility);
		}
	}
	public final void setMBinding(InActiveDrugInfoBinding binding)
	{
		Intrinsics.checkNotNullParameter(binding, "<set-?>");
		mBinding = binding;
	}
	public final void setMakeDrugActiveClickListener(OnClickListener listener)
	{
		Intrinsics.checkNotNullParameter(listener, "listener");
		// The make-active listener goes to the primary option field, the one with the unarchive
		// icon.
		getMBinding().primaryOption.setOnFieldClickListener(listener);
	}
	public final void setManageClickListener(OnClickListener listener)
	{
		Intrinsics.checkNotNullParameter(listener, "listener");
		// The manage listener goes to the secondary option field.
		getMBinding().secondaryOption.setOnFieldClickListener(listener);
	}
}
