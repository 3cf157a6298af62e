package garteto;

/** kotlin.jvm.functions.Function0. */
public interface ou2 extends kotlin.jvm.functions.Function0<Object> {
}
