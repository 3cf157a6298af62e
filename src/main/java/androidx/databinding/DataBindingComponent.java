package androidx.databinding;

/**
 * The binding component that the data binding runtime hands to bindings. The app declares no
 * instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
