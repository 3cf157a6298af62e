/*
 * One class serves many small callback interfaces, and each instance keeps the int mode it was
 * built with. The static block builds shared instances for modes 0, 1, 2, 4, 5, 6, 8 and 9. Some
 * methods switch on mode; the rest ignore it and work only on their arguments. The only state is
 * the final mode, and padding changes are written into the caller's RelativePadding object.
 */
package garteto;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import io.ktor.client.HttpClient;
import kotlin.jvm.internal.Intrinsics;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * modes of UtilityFactory that no app class reaches: Compose's structural equality policy, text
 * locale and arrangements, Ktor's plain-text feature, Glide model loader factories, protobuf
 * message info, Material's insets listener, Firebase component processing, a task result
 * resolver, a byte transform and a scale calculator. The app uses the real libraries. Bodies are
 * unchanged.
 *
 * A single class implements many unrelated interfaces. Methods that switch on mode pick behaviour
 * from it, and any unlisted mode takes the default branch.
 */
public final class UtilityFactoryLibraryCopies implements EqualityPolicy, ClientFeature, Mapper, ContextKey, ResultResolver, MessageInfoProvider, LocaleDelegate, HorizontalArrangement, VerticalArrangement, WindowInsetsListener, ByteTransform, ScaleCalculator {

    /**
     * Set once by a constructor and never changed afterwards.
     */
    public final int mode;

    public static final UtilityFactoryLibraryCopies MODE_0;
    public static final UtilityFactoryLibraryCopies MODE_1;
    public static final UtilityFactoryLibraryCopies MODE_2;
    /**
     * These two constants are IndexedHandler objects, not instances of this class, though they sit
     * among its mode constants.
     */
    public static final IndexedHandler MODE_24 = new IndexedHandler(24);
    public static final IndexedHandler MODE_25 = new IndexedHandler(25);
    public static final UtilityFactoryLibraryCopies MODE_4;
    public static final UtilityFactoryLibraryCopies MODE_5;
    public static final UtilityFactoryLibraryCopies MODE_6;
    public static final UtilityFactoryLibraryCopies MODE_8;
    public static final UtilityFactoryLibraryCopies MODE_9;

    static {
        // Modes 3 and 7 get no shared instance, so callers that need any mode not built here
        // construct their own.
        MODE_0 = new UtilityFactoryLibraryCopies(0);
        MODE_1 = new UtilityFactoryLibraryCopies(1);
        MODE_2 = new UtilityFactoryLibraryCopies(2);
        MODE_4 = new UtilityFactoryLibraryCopies(4);
        MODE_5 = new UtilityFactoryLibraryCopies(5);
        MODE_6 = new UtilityFactoryLibraryCopies(6);
        MODE_8 = new UtilityFactoryLibraryCopies(8);
        MODE_9 = new UtilityFactoryLibraryCopies(9);
    }

    public UtilityFactoryLibraryCopies(int i2) {
        this.mode = i2;
    }

    /**
     * The marker is not read, so every ConfigMarker gives mode 17. No switch in this class names
     * 17, so each mode-switched method takes its default branch.
     */
    public UtilityFactoryLibraryCopies(ConfigMarker marker) {
        this.mode = 17;
    }

    /**
     * Equality that tolerates null: two nulls are equivalent, a null and a non-null are not, and
     * otherwise a.equals(b) decides.
     */
    public boolean equivalent(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    /**
     * Every mode gives 0.
     */
    public float getDefaultValue() {
        switch (mode) {
            default:
                return 0;
        }
    }

    /**
     * Both branches return a new array of length bytes read from offset, but they differ past the
     * end. copyOfRange pads with zeros, while arraycopy throws IndexOutOfBoundsException. For
     * example, offset 2 and length 3 on a 4-byte array give two bytes and a 0 in mode 23, but
     * throw in the default branch.
     */
    public byte[] transform(byte[] bytes, int offset, int length) {
        switch (mode) {
            case 23:
                return Arrays.copyOfRange(bytes, offset, offset + length);
            default:
                final byte[] arrayOfByte = new byte[length];
                System.arraycopy(bytes, offset, arrayOfByte, 0, length);
                return arrayOfByte;
        }
    }

    /**
     * destinationSize is read by scaleToFit and then reused to hold the low word. The raw float
     * bits fill both halves of the result, so a scale of 1.0f (bits 0x3F800000) gives
     * 0x3F8000003F800000.
     */
    public long computeScaleFactor(long sourceSize, long destinationSize) {
        long highBits;
        float scale = ResultHelper.scaleToFit(sourceSize, destinationSize);
        highBits = (long) Float.floatToRawIntBits(scale);
        destinationSize = 0x00000000FFFFFFFFL & (long) Float.floatToRawIntBits(scale);
        int marker = ScaleConstants.DEFAULT;
        return highBits << 0x20 | destinationSize;
    }

    /**
     * A fresh one-entry list is built from the JVM default locale on each call, so a later
     * Locale.setDefault shows on the next call.
     */
    public TextLocaleList getCurrent() {
        switch (mode) {
            default:
                TextLocale textLocale = new TextLocale(Locale.getDefault());
                return new TextLocaleList(ResponseStatusHelper.listOf(textLocale));
        }
    }

    @Override
    public void install(HttpClient httpClient, SuspendLambda2 block) {
        // The block must be a QuintFunction, or this cast throws ClassCastException.
        QuintFunction function = (QuintFunction) block;
        HttpReceivePipeline httpReceivePipeline;

        Intrinsics.checkNotNullParameter(httpClient, "client");
        httpReceivePipeline = httpClient.v;
        // The block is registered on the client's receive pipeline at phase Phases.q, wrapped with
        // kind 8. A null client fails the parameter check above before anything is registered.
        httpReceivePipeline.g(
                Phases.q,
                new HttpResponseSuspendLambda(
                        function,
                        null,
                        8
                )
        );
    }

    /**
     * The same placement is used whatever the mode; scope is not read.
     */
    public void arrangeVertically(int n, ComponentFactory scope, int[] array, int[] array2) {
        ArrangementHelper.placeRightOrBottom(n, array, array2, false);
    }

    /**
     * Mode 5 returns the shared DEFAULT result. Modes 20 and 21 wrap markers 19 and 20, and every
     * other mode gets a new SimpleMapResult(1). The fields argument is not read.
     */
    public MapResult map(ExtraFields fields) {
        switch (mode) {
            case 5:
                return SimpleMapResult.DEFAULT;
            case 20:
                return new WrappedMapResult(0, new UninitializedMarker(19));
            case 21:
                return new WrappedMapResult(0, new UninitializedMarker(20));
            default:
                return new SimpleMapResult(1);
        }
    }

    /**
     * The caller's padding is changed in place and keeps the added insets. Bottom always grows,
     * and top is left alone. Under layout direction 1 (RTL), the right value goes to start and the
     * left value to end; otherwise it is the reverse. For example, start 8 and end 4 with left 10
     * and right 20 under RTL give start 28 and end 14.
     */
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, RelativePadding padding) {
        final int paddingBottom = padding.bottom;
        final int bottom = windowInsetsCompat.a();
        boolean isLayoutRtl = true;
        padding.bottom = paddingBottom + bottom;
        final int layoutDirection = view.getLayoutDirection();
        if (layoutDirection != 1) {
            isLayoutRtl = false;
        }
        final int left = windowInsetsCompat.b();
        final int right = windowInsetsCompat.c();
        if (isLayoutRtl) {
            padding.start += right;
        }
        else {
            padding.start += left;
        }
        if (isLayoutRtl) {
            padding.end += left;
        }
        else {
            padding.end += right;
        }
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        return windowInsetsCompat;
    }

    /**
     * This is the same class test getMessageInfo makes before it reads message info.
     */
    public boolean isSupported(Class clazz) {
        return GeneratedMessageLite.class.isAssignableFrom(clazz);
    }

    /**
     * Mode 14 places from the left or top whatever the direction. Other modes follow the direction
     * and use placeRightOrBottom, with its flag true, when the direction is not Ltr.
     */
    public void arrangeHorizontally(Density density, int n, int[] array, LayoutDirection layoutDirection, int[] array2) {
        switch (mode) {
            case 14:
                ArrangementHelper.placeLeftOrTop(array, array2, false);
                return;
            default:
                if (layoutDirection == LayoutDirection.Ltr) {
                    ArrangementHelper.placeLeftOrTop(array, array2, false);
                } else {
                    ArrangementHelper.placeRightOrBottom(n, array, array2, true);
                }
        }
    }

    /**
     * The list keeps the registrar's order. A component whose a field is non-null is rebuilt with
     * the same other fields and a NamedFactoryWrapper over its name and the old component.
     * Components with a null a are passed on as they are.
     */
    public List processComponents(ComponentRegistrar componentRegistrar) {
        final ArrayList list = new ArrayList<>();
        for (Component component : (List<Component>) componentRegistrar.getComponents()) {
            final String name = component.a;
            if (name != null) {
                component = new Component(name,
                        component.b,
                        component.c,
                        component.d,
                        component.e,
                        new NamedFactoryWrapper(0, name, component),
                        component.g);
            }
            list.add((Object) component);
        }
        return (List) list;
    }

    /**
     * A class that is not a GeneratedMessageLite fails at once. Any failure while reading the
     * default instance is rethrown as a RuntimeException naming the class.
     */
    public ProtoMessageInfo getMessageInfo(Class clazz) {
        if (!GeneratedMessageLite.class.isAssignableFrom(clazz)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(clazz.getName()));
        }
        try {
            return (ProtoMessageInfo) GeneratedMessageLite.getDefaultInstance(clazz.asSubclass(GeneratedMessageLite.class)).o(3);
        } catch (Exception cause) {
            throw new RuntimeException("Unable to get message info for ".concat(clazz.getName()), cause);
        }
    }

    /**
     * A task whose k() is true yields i() cast to Bundle. Otherwise the cause from h() is logged
     * when the Rpc tag allows debug, then thrown inside an IOException.
     */
    @Override
    public Object resolve(Task task) throws IOException {
        if (task.k()) {
            return (Bundle) task.i();
        }
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            StringBuilder append = new StringBuilder("Error making request: ");
            final Exception h;
            h = task.h();
            Log.d("Rpc", append.append(String.valueOf(h)).toString());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.h());
    }

    /**
     * Modes without a name here fall back to Object's class-and-hash string.
     */
    public String toString() {
        switch (mode) {
            case 1:
                return "StructuralEqualityPolicy";
            case 14:
                return "AbsoluteArrangement#Left";
            case 15:
                return "Arrangement#Bottom";
            case 16:
                return "Arrangement#Start";
            case 27:
                return "CompositionErrorContext";
            default:
                return super.toString();
        }
    }

    /**
     * A malformed tag does not throw here; it resolves to the undetermined locale, whose tag is
     * "und". For example, "en_US" logs this error, and that locale is still returned. A null tag
     * throws NullPointerException.
     */
    public Locale parseLanguageTag(String str) {
        Locale locale = Locale.forLanguageTag(str);

        if (Intrinsics.areEqual(locale.toLanguageTag(), "und")) {
            Log.e("Locale",
                    "The language tag " + str +
                            " is not well-formed. Locale is resolved to Undetermined." +
                            " Note that underscore '_' is not a valid subtags delimiter and must" +
                            " be replaced with '-'.");
        }

        return locale;
    }
}
