package com.ixrilix.modules.sessiontimeout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import garteto.CoroutineLambda;
import garteto.DependencyProvider2;
import garteto.CoroutineLauncher;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.KoinHolder;
import garteto.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Lazy;

/**
 * Both dependencies come from LazyKt.lazy in SYNCHRONIZED mode and are read through getValue only inside
 * onReceive.
 */
public final class RenewTokenReceiver extends BroadcastReceiver implements KoinComponent {

    public final Object scope$delegate;
    public final Object sessionManager$delegate;

    public RenewTokenReceiver() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.scope$delegate = LazyKt.lazy(mode, new DependencyProvider2(this, 7));
        this.sessionManager$delegate = LazyKt.lazy(mode, new DependencyProvider2(this, 8));
    }

    @Override
    public final Koin getKoin() {
        return KoinHolder.getKoin();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The work is handed to CoroutineLauncher.launch with the scope, and onReceive returns without waiting.
        // Neither the context nor the intent is passed on.
        CoroutineLauncher.launch((CoroutineScope) ((Lazy) this.scope$delegate).getValue(), null, null, new CoroutineLambda(this, null, 16), 3);
    }
}
