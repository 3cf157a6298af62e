/*
 * Binds a benefit card screen's views to its values through dirty flags. Each setter stores its
 * value, sets one dirty bit under the object lock, notifies listeners and asks for a rebind.
 * executeBindings later takes and clears the flags, works out display text from the stored values,
 * and updates only the views whose bit, or the full-rebind bit 128, is set. Member name and number
 * come from the card data through a null-safe chain, and a missing rx value, member number or name
 * becomes the na_only string. The included toolbar binding is invalidated and executed together
 * with this one.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.benefitcard.models.BenefitCardData;
import com.ixrilix.modules.benefitcard.models.BenefitCardMbrGroupCoverage;
import com.ixrilix.modules.benefitcard.models.BenefitCardMemberAccount;
import com.ixrilix.modules.benefitcard.models.BenefitCardMemberDetails;
import com.ixrilix.modules.benefitcard.models.BenefitCardResponseData;
import com.ixrilix.modules.benefitcard.views.BenefitCardActivity;

public final class BenefitCardFragmentBinding extends BenefitCardBinding {
    /**
     * Slot 1 of the 26 binding slots includes the toolbar layout, and that layout's binding is
     * placed in slot 11.
     */
    public static final LayoutIncludes INCLUDES;
    /**
     * Maps view ids to slots 12 to 25, so mapBindings finds these views by id rather than by
     * binding tag.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Created once in the constructor and attached to the swipe layout only on a full rebind (bit
     * 128).
     */
    public final MessagingHelper refreshListener;
    /**
     * Holds the included toolbar's binding; executeBindings runs its pending work at the very end.
     */
    public final ToolbarBinding toolbarBinding;
    /**
     * The screen the layout's bindings reach (BenefitCardActivity sets it and marks dirty bit 4).
     */
    public BenefitCardActivity handler;
    /**
     * Dirty bits: 1 rxPcn, 2 title, 4 handler, 8 primaryNameValue, 16 rxGrp, 32 rxBin, 64 card data, 128 full
     * rebind. Higher bits are set only on the local copy inside executeBindings.
     */
    public long dirtyFlags;

    static {
        LayoutIncludes layoutIncludes = new LayoutIncludes(26);
        INCLUDES = layoutIncludes;
        layoutIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{11}, new int[]{R.layout.toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.cv_benefit_card_container, 12);
        sparseIntArray.put(R.id.cv_benefit_card, 13);
        sparseIntArray.put(R.id.iv_primary_logo, 14);
        sparseIntArray.put(R.id.iv_secondary_logo, 15);
        sparseIntArray.put(R.id.barrier_logo, 16);
        sparseIntArray.put(R.id.textView16, 17);
        sparseIntArray.put(R.id.view4, 18);
        sparseIntArray.put(R.id.textView, 19);
        sparseIntArray.put(R.id.textView3, 20);
        sparseIntArray.put(R.id.textView6, 21);
        sparseIntArray.put(R.id.textView7, 22);
        sparseIntArray.put(R.id.barrier3, 23);
        sparseIntArray.put(R.id.textView11, 24);
        sparseIntArray.put(R.id.textView2, 25);
    }

    public BenefitCardFragmentBinding(View view) {
        // mapBindings fills a 26-entry array from the view tree using the two static tables, and
        // the private constructor reads its slots.
        this(view, BaseViewHolder2.mapBindings(view, 26, INCLUDES, VIEWS_WITH_IDS));
    }

    private BenefitCardFragmentBinding(View view, Object[] bindings) {
        // Slots 2 to 10, 14 and 15 go to the parent binding's view fields, and their order must
        // match the parent constructor's parameters.
        super(null, view, (IxriLixTextView) bindings[4], (ImageView) bindings[14], (ImageView) bindings[15], (IxriLixTextView) bindings[5], (IxriLixTextView) bindings[3], (SwipeRefreshLayout) bindings[2], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[8], (ThemeTextView) bindings[10]);
        Barrier barrier3 = (Barrier) bindings[23];
        Barrier barrierLogo = (Barrier) bindings[16];
        IxriLixTextView primaryName = (IxriLixTextView) bindings[4];
        CardView benefitCard = (CardView) bindings[13];
        ConstraintLayout benefitCardContainer = (ConstraintLayout) bindings[12];
        ImageView primaryLogo = (ImageView) bindings[14];
        ImageView secondaryLogo = (ImageView) bindings[15];
        IxriLixTextView memberNameText = (IxriLixTextView) bindings[5];
        IxriLixTextView primaryNameLabel = (IxriLixTextView) bindings[3];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        TextView textView = (TextView) bindings[19];
        TextView textView11 = (TextView) bindings[24];
        TextView textView16 = (TextView) bindings[17];
        TextView textView2 = (TextView) bindings[25];
        TextView textView3 = (TextView) bindings[20];
        TextView textView6 = (TextView) bindings[21];
        TextView textView7 = (TextView) bindings[22];
        TextView memberNumberText = (TextView) bindings[6];
        TextView rxBinText = (TextView) bindings[9];
        TextView rxGrpText = (TextView) bindings[7];
        TextView rxPcnText = (TextView) bindings[8];
        ThemeTextView titleText = (ThemeTextView) bindings[10];
        View view4 = (View) bindings[18];
        // All bits stay set only until invalidateAll, called below, replaces them with 128.
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate these views.
        this.primaryName.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        relativeLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        constraintLayout.setTag(null);
        ToolbarBinding toolbarBinding = (ToolbarBinding) bindings[11];
        this.toolbarBinding = toolbarBinding;
        // Skipped when the layout has no toolbar binding in slot 11.
        if (toolbarBinding != null) {
            toolbarBinding.z = this;
        }
        this.memberNameText.setTag(null);
        this.primaryNameLabel.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.memberNumberText.setTag(null);
        this.rxBinText.setTag(null);
        this.rxGrpText.setTag(null);
        this.rxPcnText.setTag(null);
        this.titleText.setTag(null);
        setRootView(view);
        this.refreshListener = new MessagingHelper(6, this);
        // Schedules the first bind with every view treated as stale.
        invalidateAll();
    }

    @Override
    public final void setBenefitCardData(BenefitCardResponseData benefitCardResponseData) {
        this.benefitCardData = benefitCardResponseData;
        // The bit is set under the same lock executeBindings takes to read and clear the flags, so
        // a change racing a rebind is seen either by that pass or by the next one.
        synchronized (this) {
            // Bit 64 drives both the member name and the member number.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setRxPcn(String str) {
        this.rxPcn = str;
        synchronized (this) {
            // Bit 1 drives only the rx PCN text.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(105);
        requestRebind();
    }

    @Override
    public final void setRxGrp(String str) {
        this.rxGrp = str;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(104);
        requestRebind();
    }

    @Override
    public final void setRxBin(String str) {
        this.rxBin = str;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(103);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: bit 128 is part of every mask in executeBindings, so this
            // one bit makes every view refresh.
            this.dirtyFlags = 128L;
        }
        // The toolbar is invalidated too, so its views refresh along with this layout's.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them under the lock; setters that run after
        // this point mark bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String rxPcn = this.rxPcn;
        String title = this.title;
        String primaryNameValue = this.primaryNameValue;
        String rxGrp = this.rxGrp;
        String rxBin = this.rxBin;
        BenefitCardResponseData responseData = this.benefitCardData;
        // Each mask pairs one field's bit with 128; for example, 0x81 is rxPcn (1) combined with
        // full rebind (128).
        long rxPcnChanged = dirtyFlags & 0x81L;
        boolean lastNameMissing = true;
        boolean useNameFallback = false;
        boolean hasRxPcn;
        if (rxPcnChanged != 0L) {
            hasRxPcn = rxPcn != null;
            if (rxPcnChanged != 0L) {
                dirtyFlags |= hasRxPcn ? 8192L : 4096L;
            }
        } else {
            hasRxPcn = false;
        }
        long primaryNameChanged = dirtyFlags & 0x88L;
        int primaryNameVisibility;
        if (primaryNameChanged != 0L) {
            boolean isBlank = TextExt.isBlankText(primaryNameValue);
            if (primaryNameChanged != 0L) {
                dirtyFlags |= isBlank ? 524288L : 262144L;
            }
            // 8 and 0 are View.GONE and View.VISIBLE, so a blank primaryNameValue hides both the
            // name and its label.
            primaryNameVisibility = isBlank ? 8 : 0;
        } else {
            primaryNameVisibility = 0;
        }
        long rxGrpChanged = dirtyFlags & 0x90L;
        boolean hasRxGrp;
        if (rxGrpChanged != 0L) {
            hasRxGrp = rxGrp != null;
            if (rxGrpChanged != 0L) {
                dirtyFlags |= hasRxGrp ? 131072L : 65536L;
            }
        } else {
            hasRxGrp = false;
        }
        long rxBinChanged = dirtyFlags & 0xa0L;
        boolean hasRxBin;
        if (rxBinChanged != 0L) {
            hasRxBin = rxBin != null;
            if (rxBinChanged != 0L) {
                dirtyFlags |= hasRxBin ? 512L : 256L;
            }
        } else {
            hasRxBin = false;
        }
        long dataChanged = dirtyFlags & 0xc0L;
        BenefitCardMbrGroupCoverage mbrGroupCoverage;
        String firstName;
        String memberNumber;
        boolean firstNameMissing;
        boolean hasMemberNumber;
        if (dataChanged != 0L) {
            // Walks from the response down to coverage and account, checking for null at each
            // step; any null link leaves the later values null.
            BenefitCardData cardData = responseData != null ? responseData.getData() : null;
            BenefitCardMemberDetails memberDetails = cardData != null ? cardData.getMemberDetails() : null;
            BenefitCardMemberAccount memberAccount;
            if (memberDetails != null) {
                mbrGroupCoverage = memberDetails.getMbrGroupCoverage();
                memberAccount = memberDetails.getMemberAccount();
            } else {
                memberAccount = null;
                mbrGroupCoverage = null;
            }
            firstName = mbrGroupCoverage != null ? mbrGroupCoverage.getFirstName() : null;
            memberNumber = memberAccount != null ? memberAccount.getMemberNumber() : null;
            firstNameMissing = firstName == null;
            hasMemberNumber = memberNumber != null;
            if (dataChanged != 0L) {
                if (firstNameMissing) {
                    // Bit 0x8000 is read below so that the last name is looked up only when the
                    // first name is missing.
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xc0L) != 0L) {
                dirtyFlags |= hasMemberNumber ? 2048L : 1024L;
            }
        } else {
            firstNameMissing = false;
            hasMemberNumber = false;
            memberNumber = null;
            mbrGroupCoverage = null;
            firstName = null;
        }
        // Example: setRxBin(null) sets bit 32, so the 0xa0 mask hits; hasRxBin is false, so the
        // text becomes the na_only string.
        if ((dirtyFlags & 0xa0L) != 0L) {
            if (!hasRxBin) {
                rxBin = this.rxBinText.getResources().getString(R.string.na_only);
            }
        } else {
            // This null is never applied, because the same mask guards the matching setText below.
            rxBin = null;
        }
        long memberChanged = dirtyFlags & 0xc0L;
        if (memberChanged != 0L) {
            if (!hasMemberNumber) {
                memberNumber = this.memberNumberText.getResources().getString(R.string.na_only);
            }
        } else {
            memberNumber = null;
        }
        if ((dirtyFlags & 0x81L) != 0L) {
            if (!hasRxPcn) {
                rxPcn = this.rxPcnText.getResources().getString(R.string.na_only);
            }
        } else {
            rxPcn = null;
        }
        if ((dirtyFlags & 0x90L) != 0L) {
            if (!hasRxGrp) {
                rxGrp = this.rxGrpText.getResources().getString(R.string.na_only);
            }
        } else {
            rxGrp = null;
        }
        String lastName;
        // lastNameMissing starts true and stays true only when the last name was looked up and
        // came back null.
        if ((dirtyFlags & 0x8000L) != 0L) {
            lastName = mbrGroupCoverage != null ? mbrGroupCoverage.getLastName() : null;
            if (lastName != null) {
                lastNameMissing = false;
            }
        } else {
            lastNameMissing = false;
            lastName = null;
        }
        // The member name falls back to "N/A" only when both first and last name are missing.
        if (memberChanged != 0L) {
            // Example: a null first name with last name "Lee" sets 0x8000, finds the last name,
            // leaves useNameFallback false, and so sets 0x100000 for the full-name path.
            if (firstNameMissing) {
                useNameFallback = lastNameMissing;
            }
            if (memberChanged != 0L) {
                if (useNameFallback) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }
        String fullName;
        if ((dirtyFlags & 0x100000L) != 0L) {
            String first = TextExt.orEmpty(firstName);
            // The last name is read again when coverage exists; otherwise lastName is null here.
            String last = mbrGroupCoverage != null ? mbrGroupCoverage.getLastName() : lastName;
            // Joins the first and last name with one space, passing each through TextExt.orEmpty.
            fullName = StringConcat.concat(first.concat(" "), TextExt.orEmpty(last));
        } else {
            fullName = null;
        }
        long nameChanged = dirtyFlags & 0xc0L;
        // Picks na_only on fallback and the joined name otherwise. It is null when neither bit 64
        // nor bit 128 is set, and the text is then not applied.
        String memberName = nameChanged != 0L ? useNameFallback ? this.memberNameText.getResources().getString(R.string.na_only) : fullName : null;
        if ((dirtyFlags & 0x88L) != 0L) {
            this.primaryName.setVisibility(primaryNameVisibility);
            TextViewBinder.setText(this.primaryName, primaryNameValue);
            this.primaryNameLabel.setVisibility(primaryNameVisibility);
        }
        if (nameChanged != 0L) {
            TextViewBinder.setText(this.memberNameText, memberName);
            TextViewBinder.setText(this.memberNumberText, memberNumber);
        }
        // The refresh listener is attached only on a full rebind, because no setter changes it.
        if ((0x80L & dirtyFlags) != 0L) {
            this.swipeRefreshLayout.setOnRefreshListener(this.refreshListener);
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            TextViewBinder.setText(this.rxBinText, rxBin);
        }
        if ((dirtyFlags & 0x90L) != 0L) {
            TextViewBinder.setText(this.rxGrpText, rxGrp);
        }
        if ((dirtyFlags & 0x81L) != 0L) {
            TextViewBinder.setText(this.rxPcnText, rxPcn);
        }
        if ((dirtyFlags & 0x82L) != 0L) {
            TextViewBinder.setText(this.titleText, title);
        }
        // Runs the toolbar's own pending bindings after this layout's views are set.
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final void setPrimaryNameValue(String str) {
        this.primaryNameValue = str;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void setCallLabel(String str) {
        // Kept for the screen's state; no view of this layout binds it.
        this.callLabel = str;
    }

    @Override
    public final void setCallNumber(String str) {
        this.callNumber = str;
        // The call button (its onClick is the screen's onCallButtonClicked) shows the number.
        ((TextView) this.getRoot().findViewById(R.id.textView2)).setText(str);
    }

    @Override
    public final void setPlanName(String str) {
        // Kept for the screen's state; no view of this layout binds it.
        this.planName = str;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }
}
