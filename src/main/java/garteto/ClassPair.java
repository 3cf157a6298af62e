package garteto;

/**
 * Holds a pair of classes and their mapper.
 */
public final class ClassPair {
    /**
     * The constructor stores its arguments as given, with no checks.
     */
    public final Class firstClass;
    public final Class secondClass;
    public final Mapper mapper;

    public ClassPair(Class firstClass, Class secondClass, Mapper mapper) {
        this.firstClass = firstClass;
        this.secondClass = secondClass;
        this.mapper = mapper;
    }

}
