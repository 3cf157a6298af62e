package garteto;

import android.app.Activity;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityCreationTracker extends wb2 {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Reading the static field makes sure the class is initialised first.
        int i = jm5.r;
        hm5.b(activity);
    }
}
