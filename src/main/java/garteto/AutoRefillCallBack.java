package garteto;

import kotlin.jvm.functions.Function2;

/**
 * The two-argument callback AutoRefillFragment keeps (kotlin.jvm.functions.Function2): the host
 * screen is told whether the payment is verified and the selected prescription's text.
 */
public interface AutoRefillCallBack extends Function2<Object, Object, Object>, SuspendFunction2 {
}
