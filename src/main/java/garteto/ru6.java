/*
 * Keeps a lazily built, process-wide component in the static field e and hands out ru6 instances
 * from it. b builds that component once from a Context, using double-checked locking on the class.
 * a fetches the ru6 from it and throws if b has not run yet. The constructor stores four
 * collaborators and queues an initializer task on the initializer's executor. c turns an io0 event
 * into a qu6 that holds a set of values, a builder result tagged cct, and this instance.
 */
package garteto;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ru6
{
    /**
     * Volatile so that the component written inside the lock in b is seen in full by threads that
     * read it in a without locking.
     */
    public static volatile dh1 e;
    public final wx0 b;
    public final sw5 c;
    public final eb0 d;
    public final wx0 a;
    
    public ru6(final wx0 a, final wx0 b, final sw5 c, final eb0 d, final q26 initializer) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        ((Executor)initializer.r).execute(new mn6(4, initializer));
    }
    
    public static ru6 a() {
        final dh1 instance = ru6.e;
        if (instance != null) {
            return (ru6)instance.v.get();
        }
        throw new IllegalStateException("Not initialized!");
    }
    
    public static void b(final Context context) {
        // The outer check skips the lock once the component exists; the inner check stops two
        // racing callers from both building one.
        if (ru6.e == null) {
            synchronized (ru6.class) {
                if (ru6.e == null) {
                    final ch1 builder = new ch1();
                    context.getClass();
                    builder.r = context;
                    ru6.e = builder.e();
                    return;
                }
            }
        }
    }
    
    public final qu6 c(final mc2 event) {
        Set set;
        if (event != null) {
            set = Collections.unmodifiableSet(io0.d);
        }
        else {
            set = Collections.singleton(new uc2("proto"));
        }
        final nx0 builder = zb0.a();
        event.getClass();
        builder.r = "cct";
        final io0 eventPayload = (io0)event;
        final String first = eventPayload.a;
        final String second = eventPayload.b;
        byte[] bytes;
        // Extras are encoded only when at least one string is set, and a null second becomes
        // empty. For example, first "a" and second null give 1$a followed by a backslash, encoded
        // as UTF-8.
        if (second == null && first == null) {
            bytes = null;
        }
        else {
            String s;
            if (second == null) {
                s = "";
            }
            else {
                s = second;
            }
            bytes = ("1$" + first + "\\" + s).getBytes(Charset.forName("UTF-8"));
        }
        builder.s = bytes;
        return new qu6(set, builder.A(), this);
    }
}
