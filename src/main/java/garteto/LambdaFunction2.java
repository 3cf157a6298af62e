package garteto;

/** kotlin.jvm.functions.Function2. */
public interface LambdaFunction2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
