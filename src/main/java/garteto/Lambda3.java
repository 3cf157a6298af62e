package garteto;

/** kotlin.jvm.functions.Function3 of untyped arguments. */
public interface Lambda3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
