package garteto;



import com.ixrilix.modules.vaccine.models.network.VaccineSortBy;


/**
 * One TwoArgFunction whose behavior is picked by kind; payload and both arguments must have the
 * types that kind casts to, or a ClassCastException is thrown. Kinds that were renamed library
 * internals (0, 2, 5, 6 and the old default) live in FunctionDispatcherLibraryCopies, out of the
 * build.
 */
public final class FunctionDispatcher implements TwoArgFunction {
    public final int kind;
    public final Object payload;

    public FunctionDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 4: {
                VaccineSortByFragment vaccineSortByFragment = (VaccineSortByFragment) payload;
                VaccineSortBy vaccineSortBy2 = (VaccineSortBy) o;
                Integer position = (Integer) o2;
                position.intValue();
                FunctionDispatcher listener = vaccineSortByFragment.listener;
                if (listener != null) {
                    // The listener is optional; the fragment is dismissed either way.
                    listener.invoke(vaccineSortBy2, position);
                }
                vaccineSortByFragment.dismiss();
                return ux6.a;
            }
            default:
                throw new IllegalStateException("FunctionDispatcher kind " + kind + " is a library copy");
        }
    }
}
