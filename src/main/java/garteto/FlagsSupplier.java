/*
 * Supplies one shared Flags value: the static INSTANCE wraps a new FlagsImpl in a LazyHolder5, and
 * get returns that holder's value cast to Flags.
 */
package garteto;

public final class FlagsSupplier implements ValueProvider2 {

    public static final FlagsSupplier INSTANCE;
    public final LazyHolder5 holder;

    static
    {
        FlagsSupplier flagsSupplier = new FlagsSupplier();
        INSTANCE = flagsSupplier;
    }

    public FlagsSupplier()
    {
        FlagsImpl flagsImpl = new FlagsImpl();
        holder = new LazyHolder5(flagsImpl);
    }

    @Override
    public final Flags get()
    {
        return (Flags)holder.value;
    }
}
