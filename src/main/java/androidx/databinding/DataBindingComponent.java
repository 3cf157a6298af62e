package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler generates into every app
 * that uses data binding (the runtime library names it but does not ship it). The app has no
 * binding adapter that is an instance method, so it declares no getters.
 */
public interface DataBindingComponent {
}
