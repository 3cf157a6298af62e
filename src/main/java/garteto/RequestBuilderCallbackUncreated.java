/*
 * Function1 callback whose kind selects one of four actions on the captured value: setting a
 * request URL under api/drug/controlldrugs, appending one byte to a StringBuilder, setting a
 * Compose MutableState from a state argument, or passing an error to another Function1. flag
 * changes what each action does, and every branch that completes returns Unit.
 */
package garteto;

import kotlin.jvm.functions.Function1;



import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.HttpRequestKt;

import com.ixrilix.common.network.models.ResponseStatusKtor;
import kotlin.jvm.internal.Intrinsics;


/*
 * Kinds 0, 1 and 2 and the error handler (the default) of RequestBuilderCallback, moved out of it
 * unchanged. No code in the tree creates these kinds, so this file stays out of the build (README's list).
 */

/**
 * One callback class serves several actions. kind picks the branch and fixes the type of captured:
 * 0 is a String, 1 a StringBuilder, 2 a MutableState, and anything else a Function1.
 */
public final class RequestBuilderCallbackUncreated implements Function1
{
    public final int kind;
    public final Object captured;
    public final boolean flag;
    
    public RequestBuilderCallbackUncreated(final Object captured, final boolean flag, final int kind) {
        this.kind = kind;
        this.captured = captured;
        this.flag = flag;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        boolean value = true;
        final Unit unit = Unit.INSTANCE;
        final Object captured = this.captured;
        final boolean flag = this.flag;
        switch (kind) {
            case 0: {
                // Kind 0: with s as "abc" and flag true the URL becomes
                // api/drug/controlldrugs/abc/20/true, the flag written out as text.
                final String s = (String)captured;
                final HttpRequestBuilder builder = (HttpRequestBuilder)o;
                Intrinsics.checkNotNullParameter(builder, "$this$GET");
                final ApiRoute[] routes = ApiRoute.$VALUES;
                HttpRequestKt.url(builder, "api/drug/controlldrugs/" + s + "/20/" + flag);
                return unit;
            }
            case 1: {
                final StringBuilder sb = (StringBuilder)captured;
                // Kind 1: a byte in ky0.a or ky0.e is appended unchanged as a char, byte 32
                // becomes '+' when flag is set, and any other byte is appended as whatever ky0.h
                // returns for it.
                final Byte b = (Byte)o;
                final byte byteValue = b;
                if (!ky0.a.contains(b) && !ky0.e.contains(b)) {
                    if (flag && byteValue == 32) {
                        sb.append('+');
                    }
                    else {
                        sb.append(ky0.h(byteValue));
                    }
                }
                else {
                    sb.append((char)byteValue);
                }
                return unit;
            }
            case 2: {
                final MutableState flagState = (MutableState)captured;
                final eo2 state = (eo2)o;
                Intrinsics.checkNotNullParameter(state, "state");
                // With flag true the state is left untouched. Otherwise ordinal 0, 1 or 3 sets
                // false, 2 keeps the starting true, and any higher ordinal throws w01.
                if (!flag) {
                    final int ordinal = ((fo2)state).ordinal();
                    if (ordinal != 0 && ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw new w01(false);
                            }
                            value = false;
                        }
                    }
                    else {
                        value = false;
                    }
                    flagState.setValue(value);
                }
                return unit;
            }
            default: {
                final Function1 function1 = (Function1)captured;
                final ResponseStatusKtor ktor = (ResponseStatusKtor)o;
                Intrinsics.checkNotNullParameter(ktor, "error");
                // The error reaches the captured function only when flag is false; with flag true
                // it is dropped.
                if (!flag) {
                    function1.invoke(ktor);
                }
                return unit;
            }
        }
    }
    
    /**
     * Same fields as the other constructor, with flag first.
     */
    public RequestBuilderCallbackUncreated(final boolean flag, final Object captured, final int kind) {
        this.kind = kind;
        this.flag = flag;
        this.captured = captured;
    }
}
