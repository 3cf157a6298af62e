/*
 * Answers requests for configuration values and version-comparison results, with the answer chosen
 * by an integer kind. a() reads one value from a static holder and returns it as a Boolean, or as
 * an Integer narrowed from a Long. b() asks a resolver for two version numbers through its b and d
 * methods, and fills a p92 with both plus a selection code c. mergeInto copies the entries of one
 * xw7 map into another, making the target writable first when needed.
 */
package garteto;

import android.content.Context;

import java.util.AbstractMap;
import java.util.List;

public final class ConstantSource implements ol7, q92 {
    /**
     * Selects the branch in both a() and b(). Each switch sends kinds it does not list to its own
     * default branch.
     */
    public final int kind;

    /**
     * Shared instances, one per kind. Kinds 1 and 12, which b() handles separately, have no
     * constant here and must be built with the constructor.
     */
    public static final ConstantSource KIND_0 = new ConstantSource(0);
    public static final ConstantSource KIND_2 = new ConstantSource(2);
    public static final ConstantSource KIND_3 = new ConstantSource(3);
    public static final ConstantSource KIND_4 = new ConstantSource(4);
    public static final ConstantSource KIND_5 = new ConstantSource(5);
    public static final ConstantSource KIND_6 = new ConstantSource(6);
    public static final ConstantSource KIND_7 = new ConstantSource(7);
    public static final ConstantSource KIND_8 = new ConstantSource(8);
    public static final ConstantSource KIND_9 = new ConstantSource(9);
    public static final ConstantSource KIND_10 = new ConstantSource(10);
    public static final ConstantSource KIND_11 = new ConstantSource(11);

    public ConstantSource(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a() {
        switch (this.kind) {
            // Kinds 1 and 11, and any other unlisted number, take this branch.
            default: {
                g18 provider = (g18) f18.r.q.q;
                boolean enabled = (Boolean) h18.a.b();
                return new Boolean(enabled);
            }
            case 2: {
                List list = ip7.a;
                s18 marker = (s18) r18.r.q.q;
                Boolean flag = (Boolean) t18.a.b();
                // getClass() throws when the stored flag is null, so this branch never returns
                // null.
                flag.getClass();
                return flag;
            }
            case 3: {
                List list = ip7.a;
                // The value returned by get() is discarded. Only the flag read on the next line is
                // returned.
                c18.r.get();
                Boolean flag = (Boolean) e18.f.b();
                flag.getClass();
                return flag;
            }
            case 4: {
                List list = ip7.a;
                c18.r.get();
                Boolean flag = (Boolean) e18.a.b();
                flag.getClass();
                return flag;
            }
            case 5: {
                List list = ip7.a;
                c18.r.get();
                Boolean flag = (Boolean) e18.g.b();
                flag.getClass();
                return flag;
            }
            case 6: {
                List list = ip7.a;
                c18.r.get();
                Boolean flag = (Boolean) e18.e.b();
                flag.getClass();
                return flag;
            }
            case 7: {
                List list = ip7.a;
                rz7 provider = (rz7) qz7.r.q.q;
                Boolean flag = (Boolean) tz7.a.b();
                flag.getClass();
                return flag;
            }
            case 8: {
                List list = ip7.a;
                c18.r.get();
                Boolean flag = (Boolean) e18.d.b();
                flag.getClass();
                return flag;
            }
            case 9: {
                List list = ip7.a;
                cz7.r.get();
                // The Long is narrowed to int by a cast, so values outside the int range wrap. For
                // example, 4294967297 becomes 1.
                return Integer.valueOf((int) ((Long) gz7.n0.b()).longValue());
            }
            case 10: {
                r08 marker = (r08) q08.r.q.q;
                boolean enabled = ((Boolean) s08.a.b()).booleanValue();
                return new Boolean(enabled);
            }
            case 0: {
                List list = ip7.a;
                jz7 provider = (jz7) hz7.r.q.q;
                return Integer.valueOf((int) ((Long) kz7.a.b()).longValue());
            }
        }
    }

    @Override
    public p92 b(Context context, String clientId, o92 requestResolver) {
        switch (this.kind) {
            // Fills a from resolver.b first. Resolver.d is then called with its boolean argument
            // set to true only when a is 0.
            default: {
                p92 result = new p92();
                int localVersion = result.a = requestResolver.b(context, clientId);
                int selection = 1;
                int compared = 0;
                int remoteVersion;
                if (localVersion != 0) {
                    remoteVersion = requestResolver.d(context, clientId, false);
                    result.b = remoteVersion;
                } else {
                    remoteVersion = requestResolver.d(context, clientId, true);
                    result.b = remoteVersion;
                }
                // c is 0 when both versions are 0, -1 when the local version is not below the remote one, else 1.
                int local = result.a;
                if (local == 0) {
                    if (remoteVersion == 0) {
                        selection = 0;
                        result.c = selection;
                        return result;
                    }
                } else {
                    compared = local;
                }
                // Worked example: a=3 and b=5 give compared=3, which is below 5, so c=1. a=5 and
                // b=5 give c=-1. a=0 and b=-2 give compared=0, which is at least -2, so c=-1.
                if (compared >= remoteVersion) {
                    selection = -1;
                }
                result.c = selection;
                return result;
            }
            // Asks d first. A non-zero answer sets c to 1, and in that case b is never called, so
            // a keeps the value p92 starts with. When both answers are 0, c is never assigned
            // either.
            case 1: {
                p92 result = new p92();
                int remoteVersion = requestResolver.d(context, clientId, true);
                result.b = remoteVersion;
                if (remoteVersion != 0) {
                    result.c = 1;
                } else {
                    int localVersion = requestResolver.b(context, clientId);
                    result.a = localVersion;
                    if (localVersion != 0) {
                        result.c = -1;
                    }
                }
                return result;
            }
            // The mirror of kind 1, with b checked first. A non-zero a sets c to -1 before d is
            // called, so b keeps the value p92 starts with.
            case 12: {
                p92 result = new p92();
                int localVersion = requestResolver.b(context, clientId);
                result.a = localVersion;
                if (localVersion != 0) {
                    result.c = -1;
                } else {
                    int remoteVersion = requestResolver.d(context, clientId, true);
                    result.b = remoteVersion;
                    if (remoteVersion != 0) {
                        result.c = 1;
                    }
                }
                return result;
            }
        }
    }

    /**
     * Returns obj unchanged when p0 is empty. Otherwise, a map whose q flag is false is first
     * replaced by map.a(), then c() is called, then p0 is copied in with putAll. The returned map
     * can be a different object from obj, so callers must use the return value.
     */
    public static final xw7 mergeInto(Object obj, Object p0) {
        xw7 map = (xw7) obj;
        AbstractMap from = (xw7) p0;
        if (!from.isEmpty()) {
            if (!map.q) {
                map = map.a();
            }
            map.c();
            if (!from.isEmpty()) {
                map.putAll(from);
            }
        }
        return map;
    }
}
