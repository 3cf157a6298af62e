package garteto;

/**
 * A tax reports member row (mode 2): its check box adds the member's report to the page's picked
 * members or takes it out (CheckedChangeListener kind 0).
 */
public final class TaxNameViewHolder extends PagingSourceBase {
    public final CheckBoxViewHolder binding;

    public TaxNameViewHolder(PharmacyListAdapter adapter, CheckBoxViewHolder binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(binding, adapter, this, 0));
    }
}
