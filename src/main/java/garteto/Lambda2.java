package garteto;

/** kotlin.jvm.functions.Function2 of untyped arguments. */
public interface Lambda2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
