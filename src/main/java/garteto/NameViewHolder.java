package garteto;

/**
 * A tax reports year row (the name list): its check box adds the year to the page's picked years
 * or takes it out (CheckedChangeListener kind 1).
 */
public final class NameViewHolder extends PagingSourceBase {
    public final CheckBoxViewHolder binding;

    public NameViewHolder(PharmacyListAdapter adapter, CheckBoxViewHolder binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(binding, adapter, this, 1));
    }
}
