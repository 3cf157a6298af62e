/*
 * Chooses a value by id on each invoke. Some ids give lookup tables between display labels and
 * refill status codes, active flags or fill-location codes. Another gives a ranking of eligibility
 * statuses, and another a fresh MessagePresenter. Ids 4 and 5, 6 and 7, and 8 and 9 each hold a
 * table and its exact inverse, so a value converted by one and back by the other round-trips. Each
 * call builds a new object, so two calls never return the same instance.
 */
package garteto;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each id yields one fixed value. Ids 3 and 21 to 24, plus any unknown id, produce a new
 * ValueHolder5 on every call. The serializer ids this class once held (the models' generated
 * child serializers) are in PrescriptionDataSupplierLibraryCopies.
 */
public final class PrescriptionDataSupplier implements ou2 {
    public final int id;

    public PrescriptionDataSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 3:
                return new ValueHolder5();
            case 4:
                // Label to status code. Example: "Expired" gives "AUTH_REQ - RX EXPIRED", and id 5
                // turns that back into "Expired".
                return MapsKt.mapOf(new Pair[]{new Pair("Upcoming Refill", "NOT_ELIGIBLE - RECOMMENDED REFILL DATE"), new Pair("Expired", "AUTH_REQ - RX EXPIRED"), new Pair("No Refills Left", "AUTH_REQ - NO REFILLS LEFT")});
            case 5:
                return MapsKt.mapOf(new Pair[]{new Pair("NOT_ELIGIBLE - RECOMMENDED REFILL DATE", "Upcoming Refill"), new Pair("AUTH_REQ - RX EXPIRED", "Expired"), new Pair("AUTH_REQ - NO REFILLS LEFT", "No Refills Left")});
            case 6:
                // The values are the strings "true" and "false", not Booleans, so callers compare
                // or parse text.
                return MapsKt.mapOf(new Pair[]{new Pair("Active", "true"), new Pair("Inactive", "false")});
            case 7:
                return MapsKt.mapOf(new Pair[]{new Pair("true", "Active"), new Pair("false", "Inactive")});
            case 8:
                // Label to fill-location code. Id 9 holds the reverse direction.
                return MapsKt.mapOf(new Pair[]{new Pair("Last Filled By Mail", "MAILORDER"), new Pair("Last Filled Locally", "NON-MAILORDER")});
            case 9:
                return MapsKt.mapOf(new Pair[]{new Pair("MAILORDER", "Last Filled By Mail"), new Pair("NON-MAILORDER", "Last Filled Locally")});
            case 12:
                return new MessagePresenter();
            case 15:
                // LinkedHashMap keeps insertion order, so iteration walks the ranks 1 to 8 and
                // then 99.
                final Map<String, Integer> map = new LinkedHashMap<String, Integer>();
                map.put("ELIGIBLE", 1);
                map.put("NOT_ELIGIBLE - REFILL PROCESSING", 2);
                map.put("NOT_ELIGIBLE - CALL FOR REFILL", 3);
                map.put("NOT_ELIGIBLE - RECOMMENDED REFILL DATE", 4);
                map.put("NOT_ELIGIBLE - PLAN NOT STARTED", 5);
                map.put("NOT_ELIGIBLE - REFILL CANCELED", 6);
                map.put("AUTH_REQ - NO REFILLS LEFT", 7);
                map.put("AUTH_REQ - RX EXPIRED", 8);
                // 99 keeps STATUS_NULL above every real status rank.
                map.put("STATUS_NULL", 99);
                return map;
            case 21:
                return new ValueHolder5();
            case 22:
                return new ValueHolder5();
            case 23:
                return new ValueHolder5();
            case 24:
                return new ValueHolder5();
                default:
                    return new ValueHolder5();
        }

    }

}
