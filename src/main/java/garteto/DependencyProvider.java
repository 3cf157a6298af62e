/*
 * Lazy supplier tied to a banner fragment that returns one of several objects, picked by a fixed
 * selector: the hosting activity, one of two Koin-resolved instances, or the fragment itself. Each
 * invoke resolves again; this class keeps no cached result.
 */
package garteto;

import kotlin.jvm.functions.Function0;

public final class DependencyProvider implements Function0
{
    public final int classId;
    public final BannerFragment owner;
    
    public DependencyProvider(final BannerFragment owner, final int classId) {
        this.classId = classId;
        this.owner = owner;
    }
    
    @Override
    public final Object invoke() {
        final int classId = this.classId;
        final BannerFragment owner = this.owner;
        // Any selector other than 0, 1 or 2 returns the fragment.
        switch (classId) {
            case 0: {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so call invoke only after attachment.
                return owner.requireActivity();
            }
            case 1: {
                return KoinContext.get(owner).get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null);
            }
            case 2: {
                return KoinContext.get(owner).get(Reflection.getOrCreateKotlinClass(AppNavigator.class), null, null);
            }
            default: {
                return owner;
            }
        }
    }
}
