package garteto;

/** kotlin.jvm.functions.Function2 of untyped arguments. */
public interface TwoArgFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
