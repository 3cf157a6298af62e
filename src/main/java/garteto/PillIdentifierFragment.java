package garteto;

import android.content.Intent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.pillidentifier.api.PillAttributesItem;

import java.util.HashMap;

import kotlin.LazyThreadSafetyMode;

/**
 * The pill identifier page of the drug information screen (DrugInteractionInfoActivity): the
 * member picks the pill's colour and shape (PISelectColorActivity, PISelectShapeActivity, which
 * answer under request codes 1002 and 1003) and types its imprint; submit searches with them and
 * reset clears them (PillIdentifierClickListener).
 */
public final class PillIdentifierFragment extends BaseFragment<AddressFormBinding3> {
    public PillAttributesItem selectedShape;
    public PillAttributesItem selectedColor;

    /** The search's colour, shape and imprint, as the submit listener fills them. */
    public final HashMap<String, String> searchParams = new HashMap<>();

    /** The drug price screens' DpcViewModel, shared with the host activity; the search goes to it. */
    public final Object viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new ViewModelLazyFactory(this, (kotlin.jvm.functions.Function0<Object>) this::requireActivity, 23));

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_pill_identifier;
    }

    @Override
    public final void setupViews() {
        AddressFormBinding3 binding = (AddressFormBinding3) getBinding();
        // The colour field opens the colour picker, the shape field the shape picker.
        binding.firstInput.setOnClickListener(new PillIdentifierClickListener(this, 0));
        binding.thirdInput.setOnClickListener(new PillIdentifierClickListener(this, 2));
        binding.viewModelHolder.checkButton.setOnClickListener(new PillIdentifierClickListener(this, 5));
        binding.viewModelHolder.dismissButton.setOnClickListener(new PillIdentifierClickListener(this, 4));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; the picked item comes back under the key it was sent with.
        if (resultCode != -1 || data == null) {
            return;
        }
        PillAttributesItem item = data.getParcelableExtra("pi shape item");
        if (item == null) {
            return;
        }
        AddressFormBinding3 binding = (AddressFormBinding3) getBinding();
        if (requestCode == 1002) {
            selectedColor = item;
            binding.firstInput.setText(item.getName());
        } else if (requestCode == 1003) {
            selectedShape = item;
            binding.thirdInput.setText(item.getName());
        }
    }
}
