package garteto;

/** kotlin.jvm.functions.Function2 as a suspend lambda takes it: invoke(argument, continuation). */
public interface SuspendFunction2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
