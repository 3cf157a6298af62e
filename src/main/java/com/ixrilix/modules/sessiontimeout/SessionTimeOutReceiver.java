/*
 * Answers a broadcast by launching a CoroutineTask, passing it the receiving context, in a scope
 * taken from scope$delegate; onReceive returns without waiting. The scope and session manager are
 * each wrapped by LazyKt.lazy in SYNCHRONIZED mode with a DependencyProvider2. getKoin returns the
 * instance held by KoinHolder.
 */
package com.ixrilix.modules.sessiontimeout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import garteto.CoroutineTask;
import garteto.DependencyProvider2;
import garteto.CoroutineLauncher;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.KoinHolder;
import garteto.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Lazy;

public final class SessionTimeOutReceiver extends BroadcastReceiver implements KoinComponent {

    public final Object scope$delegate;
    public final Object sessionManager$delegate;
    public static final int defaultCode = 0;

    public SessionTimeOutReceiver() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.scope$delegate = LazyKt.lazy(mode, new DependencyProvider2(this, 12));
        this.sessionManager$delegate = LazyKt.lazy(mode, new DependencyProvider2(this, 13));
    }

    @Override
    public final Koin getKoin() {
        return KoinHolder.getKoin();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Unlike the intent, the context is handed to the task; the scope is read through getValue
        // on each broadcast.
        CoroutineLauncher.launch((CoroutineScope) ((Lazy) this.scope$delegate).getValue(), null, null, new CoroutineTask(this, context, null, 23), 3);
    }
}
