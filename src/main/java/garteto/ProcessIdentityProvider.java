/*
 * Supplies a lazily computed session id, a UUID from the injected generator and a label, and adds
 * an entry describing the current process to a map keyed by the session id. Each lazy value is
 * computed on first access and reused afterwards.
 */
package garteto;

import android.content.Context;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessIdentityProvider {
    public final Context appContext;
    public boolean flag;
    public final kotlin.Lazy labelLazy;
    public final int pid;
    public final kotlin.Lazy sessionIdLazy;
    public final kotlin.Lazy uuidLazy;

    public ProcessIdentityProvider(Context context, Holder2 holder2) {
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(holder2, "uuidGenerator");
        this.appContext = context;
        this.sessionIdLazy = LazyKt.lazy(new IdentityValueFactory(this, 0));
        // The pid is read once here; withProcessEntry calls myPid again on each call.
        this.pid = android.os.Process.myPid();
        this.uuidLazy = LazyKt.lazy(new DispatchingFunction0(2, holder2));
        this.labelLazy = LazyKt.lazy(new IdentityValueFactory(this, 1));
    }

    public final String getSessionId() {
        return (String) this.sessionIdLazy.getValue();
    }

    public final Map withProcessEntry(Map map) {
        kotlin.Lazy uuidLazy = this.uuidLazy;
        // With a non-null map, the process entry is put into MapUtils.toMutableMap's result,
        // replacing any entry under the same session id, and that result is returned as a
        // read-only map. With null, a single-entry map is built from the same session id and
        // process data.
        if (map != null) {
            Map mutableMap = MapUtils.toMutableMap(map);
            mutableMap.put(getSessionId(), new ProcessData(android.os.Process.myPid(), (String) uuidLazy.getValue()));
            return MapUtils.toReadOnlyMap(mutableMap);
        }
        String sessionId = getSessionId();
        ProcessData processData = new ProcessData(android.os.Process.myPid(), (String) uuidLazy.getValue());
        return MapUtils.singletonMap(new Pair2(sessionId, processData));
    }
}
