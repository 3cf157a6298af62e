/*
 * Builds one IncludedLayouts from two providers and a registry when constructed and keeps it in
 * viewModel.
 */
package garteto;

public final class ProfileViewModelHolder {
    public final IncludedLayouts viewModel;

    public ProfileViewModelHolder(ComponentProvider firstProvider, ComponentProvider secondProvider, ComponentRegistry registry) {
        this.viewModel = new IncludedLayouts(firstProvider, secondProvider, registry);
    }
}
