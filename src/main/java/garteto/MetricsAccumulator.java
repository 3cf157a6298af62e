/*
 * Accumulates per-index metric data for one named item and turns it into an fr7 message. Two bit
 * sets record flag values and which indexes were seen. One map keeps the newest timestamp per
 * index, divided by 1000, and another keeps a list of such timestamps per index. applyUpdate folds
 * each cj7 update into this state. build copies the state, with lists sorted, into fresh ns7 and
 * fr7 builders along with the dimension id and the cumulative flag. The two-argument constructor
 * starts empty with cumulative true; the seven-argument one takes existing state with cumulative
 * false.
 */
package garteto;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

public final class MetricsAccumulator {
    public final gj7 context;
    public final String name;
    public ns7 stats;
    public final boolean cumulative;
    public final BitSet flags;
    public final BitSet presenceBits;
    public final cx timestamps;
    public final cx timestampLists;

    /**
     * Each single timestamp in compactMap2 becomes a one-element list, so timestampLists holds
     * lists under either constructor.
     */
    public MetricsAccumulator(gj7 context, String str, ns7 metricStats, BitSet flags, BitSet bitSet, cx compactMap, cx compactMap2) {
        this.context = context;
        this.name = str;
        this.flags = flags;
        this.presenceBits = bitSet;
        this.timestamps = compactMap;
        cx compactMap3 = new cx(0);
        for (Integer num : (Iterable<Integer>) (zw) compactMap2.keySet()) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(compactMap2.get(num));
            compactMap3.put(num, arrayList);
        }
        this.timestampLists = compactMap3;
        this.cumulative = false;
        this.stats = metricStats;
    }

    /**
     * Every write to a builder's message r is preceded by b(), and the finished message comes from
     * e(); the nested builders follow the same pattern.
     */
    public final fr7 build(int dimensionId) {
        List list;
        xv7 resultBuilder = fr7.w();
        resultBuilder.b();
        ((fr7) resultBuilder.r).x(dimensionId);
        resultBuilder.b();
        ((fr7) resultBuilder.r).A(this.cumulative);
        ns7 currentStats = this.stats;
        // stats is copied only when non-null; the freshly built statistics are attached separately
        // through y below.
        if (currentStats != null) {
            resultBuilder.b();
            ((fr7) resultBuilder.r).z(currentStats);
        }
        xv7 statsBuilder = ns7.x();
        ArrayList flagsList = rq7.C0(this.flags);
        statsBuilder.b();
        ((ns7) statsBuilder.r).B(flagsList);
        ArrayList presenceList = rq7.C0(this.presenceBits);
        statsBuilder.b();
        ((ns7) statsBuilder.r).z(presenceList);
        cx compactMap = this.timestamps;
        ArrayList tsList = null;
        if (compactMap != null) {
            ArrayList arrayList = new ArrayList(compactMap.s);
            for (Integer num : (Iterable<Integer>) (zw) compactMap.keySet()) {
                int iIntValue = num.intValue();
                Long l = (Long) compactMap.get(num);
                // Null entries are skipped, so the list can end up shorter than the map's size s.
                if (l != null) {
                    xv7 timestampBuilder = pr7.t();
                    timestampBuilder.b();
                    ((pr7) timestampBuilder.r).u(iIntValue);
                    long jLongValue = l.longValue();
                    timestampBuilder.b();
                    ((pr7) timestampBuilder.r).v(jLongValue);
                    arrayList.add((pr7) timestampBuilder.e());
                }
            }
            tsList = arrayList;
        }
        if (tsList != null) {
            statsBuilder.b();
            ((ns7) statsBuilder.r).D(tsList);
        }
        cx compactMap2 = this.timestampLists;
        // A null map still produces an empty list, so F always receives a list.
        if (compactMap2 == null) {
            list = Collections.EMPTY_LIST;
        } else {
            ArrayList arrayList2 = new ArrayList(compactMap2.s);
            for (Integer num2 : (Iterable<Integer>) (zw) compactMap2.keySet()) {
                xv7 listBuilder = qs7.u();
                int iIntValue2 = num2.intValue();
                listBuilder.b();
                ((qs7) listBuilder.r).v(iIntValue2);
                List list2 = (List) compactMap2.get(num2);
                if (list2 != null) {
                    // Sorts the stored list in place, so the accumulator's own list stays ordered
                    // after build.
                    Collections.sort(list2);
                    listBuilder.b();
                    ((qs7) listBuilder.r).w(list2);
                }
                arrayList2.add((qs7) listBuilder.e());
            }
            list = arrayList2;
        }
        statsBuilder.b();
        ((ns7) statsBuilder.r).F(list);
        resultBuilder.b();
        ((fr7) resultBuilder.r).y((ns7) statsBuilder.e());
        return (fr7) resultBuilder.e();
    }

    public final void applyUpdate(cj7 update) {
        int index;
        // The index comes from the wrapped item i, read as wo7 when g is 0 and as dp7 otherwise.
        switch (update.g) {
            case 0:
                index = ((wo7) update.i).q();
                break;
            default:
                index = ((dp7) update.i).q();
                break;
        }
        // Presence bits are only ever set here, never cleared, while a flag bit follows d whenever
        // d is non-null.
        if (update.c != null) {
            this.presenceBits.set(index, true);
        }
        Boolean flag = update.d;
        if (flag != null) {
            this.flags.set(index, flag.booleanValue());
        }
        if (update.e != null) {
            Integer numValueOf = Integer.valueOf(index);
            cx compactMap = this.timestamps;
            Long l = (Long) compactMap.get(numValueOf);
            // e is divided by 1000, and only a larger result replaces the stored one. For example,
            // with 5 stored, e = 7000 gives 7 and replaces it, while e = 4999 gives 4 and is
            // ignored.
            long j = update.e / 1000;
            if (l == null || j > l.longValue()) {
                compactMap.put(numValueOf, j);
            }
        }
        if (update.f != null) {
            Integer numValueOf2 = Integer.valueOf(index);
            cx compactMap2 = this.timestampLists;
            List list = (List) compactMap2.get(numValueOf2);
            if (list == null) {
                list = new ArrayList();
                compactMap2.put(numValueOf2, list);
            }
            // When g is not 0, the list is emptied before the new value is added, so it keeps only
            // this update's timestamp. When g is 0, values accumulate.
            int i = update.g;
            switch (i) {
                case 0:
                    if (i != 0) {
                        list.clear();
                        break;
                    }
                    break;
                default:
                    if (i != 0) {
                        list.clear();
                        break;
                    }
                    break;
            }
            c08.a();
            gs7 service = (gs7) this.context.q;
            // When e0 reports option ip7.G0 for this name, a g-0 update whose item answers true
            // from v() also empties the list.
            if (service.t.e0(this.name, ip7.G0)) {
                switch (update.g) {
                    case 0:
                        if (((wo7) update.i).v()) {
                            list.clear();
                            break;
                        }
                        break;
                    default:
                        break;
                }
            }
            c08.a();
            // With that option on, f/1000 is added only if absent, so duplicates are dropped; with
            // it off, every value is appended. For example, f = 12000 and then 12500 both give 12,
            // stored once or twice.
            if (service.t.e0(this.name, ip7.G0)) {
                Long l2 = update.f / 1000;
                if (list.contains(l2)) {
                    return;
                }
                list.add(l2);
                return;
            }
            list.add(Long.valueOf(update.f.longValue() / 1000));
        }
    }

    public MetricsAccumulator(gj7 context, String str) {
        this.context = context;
        this.name = str;
        this.cumulative = true;
        this.flags = new BitSet();
        this.presenceBits = new BitSet();
        this.timestamps = new cx(0);
        this.timestampLists = new cx(0);
    }
}
