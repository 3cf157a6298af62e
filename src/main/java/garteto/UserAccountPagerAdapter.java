/*
 * Supplies the pages of the user account screen. There is a profile contacts page, plus medical
 * info and payment pages when the UserAccountStore reports isMid. The store is resolved through
 * Koin by a synchronized lazy on first use, and count, page and title all follow the same position
 * order.
 */
package garteto;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.useraccount.views.activities.UserAccountActivity;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class UserAccountPagerAdapter extends FragmentPagerAdapter implements KoinComponent
{
    public final Object koinLazy;
    public final UserAccountActivity activity;

    public UserAccountPagerAdapter(final UserAccountActivity activity, final FragmentManager fragmentHost) {
        super(fragmentHost);
        ParamChecks.checkNotNull(fragmentHost);
        this.activity = activity;
        // The lazy resolves the store only on first access, from getCount, and the SYNCHRONIZED
        // mode makes concurrent first reads share one instance.
        this.koinLazy = Lazies.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider2(this, 15));
    }

    @Override
    public final int getCount() {
        // isMid is read again on each call, so the page count follows the store's current answer:
        // 3 when it is true, 1 otherwise.
        if (((UserAccountStore) (Sentinel) ((Lazy) this.koinLazy).getValue()).isMid()) {
            return 3;
        }
        return 1;
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        return KoinHolder.get();
    }

    @Override
    public final BaseFragment getItem(final int n) {
        // Position 0 is the profile page and 1 is medical info. Any other position, including
        // values past the count, gets a new CardPaymentTarget.
        if (n != 0) {
            if (n != 1) {
                return new CardPaymentTarget();
            }
            return new MedicalInfoFragment();
        }
        return new ProfileContactsFragment();
    }

    @Override
    public final CharSequence getPageTitle(final int n) {
        final Context activity = this.activity;
        if (n != 0) {
            if (n == 1) {
                return activity.getString(R.string.allcaps_medical_info);
            }
            // Positions past 2 have no title and return null.
            if (n != 2) {
                return null;
            }
            return activity.getString(R.string.allcaps_payment);
        }
        else {
            return activity.getString(R.string.allcaps_profile);
        }
    }
}
