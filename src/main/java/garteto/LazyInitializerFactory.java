package garteto;

/**
 * The initializer of a view model's lazy live-data holder (lazy { MutableLiveData() }): kind 5 is
 * FeedTypeViewModel's type list holder, kind 3 the one ViewModelCreator builds beside
 * ResultViewModel. Every kind builds a new, empty holder.
 */
public final class LazyInitializerFactory implements ou2 {
    public final int kind;

    public LazyInitializerFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new ValueHolder5();
    }
}
