package garteto;

import android.app.Application;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.module.Module;

import kotlin.jvm.functions.Function1;

/**
 * The startKoin block of IxriLix.onCreate: registers the application as Koin's Android context
 * and loads the five modules, in the order given.
 */
public final class KoinStartLambda implements Function1<KoinApplication, kotlin.Unit> {

    public final Application app;
    public final Module first;
    public final Module second;
    public final Module third;
    public final Module fourth;
    public final Module fifth;
    public final int index;

    public KoinStartLambda(final Application app, final Module first, final Module second, final Module third,
                           final Module fourth, final Module fifth, final int index) {
        this.app = app;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.index = index;
    }

    @Override
    public kotlin.Unit invoke(final KoinApplication koinApplication) {
        // Definitions that need the Application (androidApplication()) resolve it from here.
        KoinExtKt.androidContext(koinApplication, this.app);
        koinApplication.modules(this.first, this.second, this.third, this.fourth, this.fifth);
        return kotlin.Unit.INSTANCE;
    }
}
