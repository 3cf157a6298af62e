/*
 * Restore callback that re-attaches a fragment's registry controller, installs it through
 * KoinResolver, then restores the controller from saved state.
 */
package garteto;

import android.os.Bundle;

public final class FragmentStateRestorer extends StateRestoreCallback {

	public final BaseFragment4 fragment;

	public FragmentStateRestorer(BaseFragment4 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void restoreState() {
		BaseFragment4 fragment = this.fragment;
		fragment.registryController.attach();
		KoinResolver.install(fragment);
		Bundle arguments = fragment.savedState;
		// The "registryState" bundle is read from savedState; with no saved state, restore
		// receives null.
		Bundle bundle = arguments != null ? arguments.getBundle("registryState") : null;
		fragment.registryController.restore(bundle);
	}
}
