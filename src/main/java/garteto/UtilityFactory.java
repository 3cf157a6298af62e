package garteto;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.firebase.components.ComponentRegistrar;
import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import io.ktor.client.HttpClient;

/**
 * A single class implements many unrelated interfaces. Methods that switch on mode pick behaviour
 * from it, and any unlisted mode takes the default branch.
 */
public final class UtilityFactory implements EqualityPolicy, ClientFeature, Mapper, ContextKey, ResultResolver, MessageInfoProvider, LocaleDelegate, HorizontalArrangement, VerticalArrangement, WindowInsetsListener, ByteTransform, ScaleCalculator {

    public final int mode;

    /**
     * Shared instances for the fixed modes. The int constructor accepts any mode.
     */
    public static final UtilityFactory MODE_0;
    public static final UtilityFactory MODE_1;
    public static final UtilityFactory MODE_2;
    public static final IndexedHandler MODE_24 = new IndexedHandler(24);
    public static final IndexedHandler MODE_25 = new IndexedHandler(25);
    public static final UtilityFactory MODE_4;
    public static final UtilityFactory MODE_5;
    public static final UtilityFactory MODE_6;
    public static final UtilityFactory MODE_8;
    public static final UtilityFactory MODE_9;

    static {
        MODE_0 = new UtilityFactory(0);
        MODE_1 = new UtilityFactory(1);
        MODE_2 = new UtilityFactory(2);
        MODE_4 = new UtilityFactory(4);
        MODE_5 = new UtilityFactory(5);
        MODE_6 = new UtilityFactory(6);
        MODE_8 = new UtilityFactory(8);
        MODE_9 = new UtilityFactory(9);
    }

    public UtilityFactory(int i2) {
        this.mode = i2;
    }

    public UtilityFactory(ConfigMarker marker) {
        // The marker is ignored. Every instance built this way has mode 17.
        this.mode = 17;
    }

    // Bits 8 and 16 of the mask select the defaults for rowCount and ignoreScreenLimit.
    public static void showRowSkeleton(
            UtilityFactory factory,
            boolean show,
            ShimmerLayout shimmerLayout,
            LinearLayout linearLayout,
            int rowCount,
            boolean ignoreScreenLimit,
            Context context,
            int defaultsMask
    ) {
        // Example: mask 56 (32|16|8) forces rowCount 1 and ignoreScreenLimit false whatever the
        // caller passed. Mask 48 keeps rowCount. Bit 32 is not read.
        if ((defaultsMask & 8) != 0) {
            rowCount = 1;
        }

        if ((defaultsMask & 16) != 0) {
            ignoreScreenLimit = false;
        }

        if (show) {
            if (linearLayout != null) {
                // Clears the previous rows so repeated show calls do not stack skeletons.
                linearLayout.removeAllViews();
            }

            // Caps rowCount to what fits on screen. Example: 8 requested with 5 fitting gives 5
            // rows. A count of 0 or less adds no rows.
            if (!ignoreScreenLimit) {
                int rowsPerScreen = AppContainer.getInstance().calculateRowsPerScreen(AppContainer.getInstance().getApplicationContext());
                if (rowsPerScreen < rowCount) {
                    rowCount = rowsPerScreen;
                }
            }

            int i4 = 0;
            while (i4 < rowCount) {
                // Inflated without a parent; addView below attaches it. With a null linearLayout
                // the rows are built and discarded.
                SkeletonRowBinding itemRowsSkeletonBinding = (SkeletonRowBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.skeleton_row_layout, null, false);
                // Every row except the last shows secondaryView. Example: 3 rows gives VISIBLE,
                // VISIBLE, GONE.
                if (i4 < rowCount - 1) {
                    itemRowsSkeletonBinding.secondaryView.setVisibility(0);
                } else {
                    itemRowsSkeletonBinding.secondaryView.setVisibility(8);
                }

                if (linearLayout != null) {
                    linearLayout.addView(itemRowsSkeletonBinding.mRoot);
                }
                i4++;
            }
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(0);
            }
            if (shimmerLayout != null) {
                shimmerLayout.c();
            }
            if (linearLayout != null) {
                linearLayout.setVisibility(0);
            }
            if (linearLayout != null) {
                // Raises the skeleton above its sibling views in the parent.
                linearLayout.bringToFront();
            }
        } else {
            // Hiding leaves linearLayout and its rows as they are; the next show clears them.
            if (shimmerLayout != null) {
                shimmerLayout.d();
            }
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(8);
            }
        }
    }

    /**
     * Works like showRowSkeleton but builds at most one header row, and always applies the screen
     * count.
     */
    public static void showHeaderSkeleton(
            UtilityFactory factory,
            boolean show,
            ShimmerLayout shimmerLayout,
            LinearLayout linearLayout,
            Context context
    ) {
        if (show) {
            if (linearLayout != null) {
                linearLayout.removeAllViews();
            }
            int calculateRowsPerScreen = AppContainer.getInstance().calculateRowsPerScreen(AppContainer.getInstance().getApplicationContext());
            // At most one header. A count of 0 or less stays as it is, so no header is added.
            // Example: 5 becomes 1, 0 stays 0.
            if (calculateRowsPerScreen >= 1) {
                calculateRowsPerScreen = 1;
            }

            for (int i2 = 0; i2 < calculateRowsPerScreen; i2++) {
                if (linearLayout != null) {
                    linearLayout.addView(LayoutInflater.from(context).inflate(R.layout.skeleton_header_layout, null));
                }
            }

            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(0);
            }
            if (shimmerLayout != null) {
                shimmerLayout.c();
            }
            if (linearLayout != null) {
                linearLayout.setVisibility(0);
            }
            if (linearLayout != null) {
                linearLayout.bringToFront();
            }
        } else {
            if (shimmerLayout != null) {
                shimmerLayout.d();
            }
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(8);
            }
        }
    }

    /**
     * str gets two format arguments: a snake_case section name, then index. Example: "%s_%d" for
     * DASHBOARD with index 2 gives "dashboard_2". A null manager, a null key or an unlisted key
     * logs nothing.
     */
    public static void logGuideEvent(
            OnboardingGuideManager guideManager,
            int index,
            String str
    ) {
        String page;

        if (guideManager != null)
            page = guideManager.guideKey;
        else
            page = null;

        if (page != null) {
            // Keys must match exactly, including case and spaces.
            switch (page) {
                case "DRUG PRICE CHECK":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"drug_price_check", Integer.valueOf(index)}),
                            null,
                            "DRUG PRICE - PHARMACIES",
                            2);
                    break;
                case "DASHBOARD":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"dashboard", Integer.valueOf(index)}),
                            null,
                            "DASHBOARD",
                            2);
                    break;
                case "MEDICINE_CHEST":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"medicine_chest", Integer.valueOf(index)}),
                            null,
                            "MEDICINE CHEST",
                            2);
                    break;
                case "HAMBURGER MENU":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"hamburger_menu", Integer.valueOf(index)}),
                            null,
                            "HAMBURGER MENU",
                            2);
                    break;
                case "MANAGE_PROFILE":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"manage_profile", Integer.valueOf(index)}),
                            null,
                            "MEMBER PROFILE PAGE",
                            2);
                    break;
                case "PRESCRIPTION":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"prescriptions", Integer.valueOf(index)}),
                            null,
                            "PRESCRIPTION LIST SCREEN",
                            2);
                    break;
                case "PHARMACY LOCATOR LIST":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"pharmacy_locator", Integer.valueOf(index)}),
                            null,
                            "PHARMACY LOCATOR",
                            2);
                    break;
                case "VACCINE":
                    IxriLix.logEvent(AppContainer.getInstance(),
                            String.format(Locale.US, str, new Object[]{"vaccines", Integer.valueOf(index)}),
                            null,
                            "VACCINES - LANDING SCREEN",
                            2);
                    break;
            }
        }
    }

    public boolean equivalent(Object a, Object b) {
        // Null-safe: two nulls are equivalent.
        return Intrinsics.areEqual(a, b);
    }

    /**
     * Every mode returns 0.
     */
    public float getDefaultValue() {
        switch (mode) {
            default:
                return 0;
        }
    }

    /**
     * Both branches copy length bytes from offset. Mode 23 pads with zeros when offset+length runs
     * past the end; other modes throw IndexOutOfBoundsException.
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

    public void showDashboardSkeleton(boolean isLoading, FragmentDashboardBinding linearLayout, Context context) {
        Intrinsics.q("pageBinding", linearLayout);

        // The container is hidden whether or not isLoading is set.
        linearLayout.contentContainer.setVisibility(8);
        ShimmerItemBinding listShimmer = linearLayout.listShimmer;
        // Mask 32 sets neither default bit. While loading, ignoreScreenLimit is true, so all 8
        // rows are built without the screen cap.
        showRowSkeleton(this,
                isLoading,
                listShimmer.shimmerLayout,
                listShimmer.contentLayout,
                8,
                isLoading,
                context,
                32);
        ShimmerItemBinding headerShimmer = linearLayout.headerLayout.headerShimmer;
        showHeaderSkeleton(this,
                isLoading,
                headerShimmer.shimmerLayout,
                headerShimmer.contentLayout,
                context);
    }

    /**
     * Packs the same float bits into both halves. Example: 1.0f (0x3F800000) gives
     * 0x3F8000003F800000.
     */
    public long computeScaleFactor(long sourceSize, long destinationSize) {
        long highBits;
        float scale = ResultHelper.scaleToFit(sourceSize, destinationSize);
        highBits = (long) Float.floatToRawIntBits(scale);
        // The mask stops sign extension from overwriting the high half when the float's sign bit
        // is set.
        destinationSize = 0x00000000FFFFFFFFL & (long) Float.floatToRawIntBits(scale);
        int marker = ScaleConstants.DEFAULT;
        return highBits << 0x20 | destinationSize;
    }

    public TextLocaleList getCurrent() {
        switch (mode) {
            default:
                // Reads the current default locale on every call and returns it as a one-item
                // list.
                TextLocale textLocale = new TextLocale(Locale.getDefault());
                return new TextLocaleList(ResponseStatusHelper.listOf(textLocale));
        }
    }

    @Override
    public void install(HttpClient httpClient, SuspendLambda2 block) {
        // block must be a QuintFunction, otherwise this throws ClassCastException.
        QuintFunction function = (QuintFunction) block;
        HttpReceivePipeline httpReceivePipeline;

        Intrinsics.q("client", httpClient);
        httpReceivePipeline = httpClient.v;
        httpReceivePipeline.g(
                Phases.q,
                new HttpResponseSuspendLambda(
                        function,
                        null,
                        8
                )
        );
    }

    public void arrangeVertically(int n, ComponentFactory scope, int[] array, int[] array2) {
        ArrangementHelper.placeRightOrBottom(n, array, array2, false);
    }

    public MapResult map(ExtraFields fields) {
        // fields is unused. Mode 5 returns the shared DEFAULT. Modes 20 and 21 wrap markers 19 and
        // 20. All other modes return a new SimpleMapResult(1).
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

    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, RelativePadding padding) {
        final int paddingBottom = padding.bottom;
        final int bottom = windowInsetsCompat.a();
        boolean isLayoutRtl = true;
        // Mutates padding: each call adds the insets to the values stored there.
        padding.bottom = paddingBottom + bottom;
        final int layoutDirection = view.getLayoutDirection();
        // Layout direction 1 is RTL, where right goes to start and left goes to end. Top stays
        // unchanged.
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

    public void showWidgetSkeleton(boolean isLoading, DashboardBinding linearLayout, Context context) {
        Intrinsics.q("pageBinding", linearLayout);

        if (isLoading) {
            linearLayout.itemsContainer.removeAllViews();
            linearLayout.messageView.setVisibility(8);
            linearLayout.actionView.setVisibility(8);
        }
        // showContent becomes the opposite of isLoading. Bit 4 is then marked dirty and a rebind
        // is requested so the new value is applied.
        boolean value = true ^ isLoading;
        DashboardWidgetBindingImpl dashboardWidgetBinding = (DashboardWidgetBindingImpl) linearLayout;
        dashboardWidgetBinding.showContent = Boolean.valueOf(value);
        synchronized (dashboardWidgetBinding) {
            dashboardWidgetBinding.dirtyFlags |= 4L;
        }
        dashboardWidgetBinding.notifyPropertyChanged(36);
        dashboardWidgetBinding.requestRebind();

        value = isLoading;
        ShimmerItemBinding shimmer = linearLayout.listShimmer;
        // Mask 56 overrides the 0 and false passed here: one row, with the screen cap applied.
        showRowSkeleton(this,
                value,
                shimmer.shimmerLayout,
                shimmer.contentLayout,
                0,
                false,
                context,
                56);
        shimmer = linearLayout.headerLayout.headerShimmer;
        showHeaderSkeleton(this,
                value,
                shimmer.shimmerLayout,
                shimmer.contentLayout,
                context);
    }

    public boolean isSupported(Class clazz) {
        return GeneratedMessageLite.class.isAssignableFrom(clazz);
    }

    public void showPrescriptionSkeleton(boolean isLoading, PrescriptionFragmentBinding2 linearLayout, Context context) {
        Intrinsics.q("pageBinding", linearLayout);
        ShimmerItemBinding shimmer;
        boolean loading = isLoading;
        DashboardMyPrescriptionBinding dashboardMyPrescriptionBinding;
        if (isLoading) {
            linearLayout.itemsContainer.removeAllViews();
            linearLayout.messageView.setVisibility(8);
            linearLayout.actionView.setVisibility(8);
        }
        final Boolean value = !loading;
        dashboardMyPrescriptionBinding = (DashboardMyPrescriptionBinding) linearLayout;
        dashboardMyPrescriptionBinding.showContent = value;
        synchronized (dashboardMyPrescriptionBinding) {
            // This binding marks bit 8, not 4 as the dashboard widget does.
            dashboardMyPrescriptionBinding.dirtyFlags |= 8;
        }
        dashboardMyPrescriptionBinding.notifyPropertyChanged(36);
        dashboardMyPrescriptionBinding.requestRebind();

        shimmer = linearLayout.listShimmer;
        // Mask 48 keeps 3 rows and forces the screen cap.
        showRowSkeleton(this,
                loading,
                shimmer.shimmerLayout,
                shimmer.contentLayout,
                3,
                false,
                context,
                48);
        shimmer = linearLayout.headerLayout.headerShimmer;
        showHeaderSkeleton(this,
                loading,
                shimmer.shimmerLayout,
                shimmer.contentLayout,
                context);
    }

    public void showPriorAuthorizationSkeleton(boolean isLoading, PriorAuthorizationBinding linearLayout, Context context) {
        Intrinsics.q("pageBinding", linearLayout);

        ShimmerItemBinding shimmer;
        DashboardPriorAuthorizationBinding dashboardPriorAuthorizationBinding;
        if (isLoading) {
            linearLayout.itemsContainer.removeAllViews();
            // placeholderView is shown while loading, and this method never hides it again.
            linearLayout.placeholderView.setVisibility(0);
            linearLayout.messageView.setVisibility(8);
            linearLayout.actionView.setVisibility(8);
        }
        final Boolean value = !isLoading;
        dashboardPriorAuthorizationBinding = (DashboardPriorAuthorizationBinding) linearLayout;
        dashboardPriorAuthorizationBinding.showContent = value;
        synchronized (dashboardPriorAuthorizationBinding) {
            dashboardPriorAuthorizationBinding.dirtyFlags |= 4;
        }
        dashboardPriorAuthorizationBinding.notifyPropertyChanged(36);
        dashboardPriorAuthorizationBinding.requestRebind();

        shimmer = linearLayout.listShimmer;
        showRowSkeleton(this,
                isLoading,
                shimmer.shimmerLayout,
                shimmer.contentLayout,
                3,
                false,
                context,
                48);
        shimmer = linearLayout.headerLayout.headerShimmer;
        showHeaderSkeleton(this,
                isLoading,
                shimmer.shimmerLayout,
                shimmer.contentLayout,
                context);
    }

    public void arrangeHorizontally(Density density, int n, int[] array, LayoutDirection layoutDirection, int[] array2) {
        switch (mode) {
            // Mode 14 always packs from the left and ignores layoutDirection. Other modes pack
            // from the right in RTL, with the last argument true.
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
     * Keeps the registrar's order. Only named components get a new Component whose factory is
     * wrapped in NamedFactoryWrapper with that name; unnamed ones pass through unchanged.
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

    public ProtoMessageInfo getMessageInfo(Class clazz) {
        // Only GeneratedMessageLite subclasses are accepted; anything else throws
        // IllegalArgumentException.
        if (!GeneratedMessageLite.class.isAssignableFrom(clazz)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(clazz.getName()));
        }
        try {
            return (ProtoMessageInfo) GeneratedMessageLite.getDefaultInstance(clazz.asSubclass(GeneratedMessageLite.class)).o(3);
        } catch (Exception cause) {
            // Any failure while reading the default instance is rethrown with the class name and
            // the original cause.
            throw new RuntimeException("Unable to get message info for ".concat(clazz.getName()), cause);
        }
    }

    @Override
    public Object resolve(Task task) throws IOException {
        if (task.k()) {
            return (Bundle) task.i();
        }
        // Level 3 is Log.DEBUG, so the error is logged only when the Rpc tag allows debug output.
        // The IOException below is thrown either way.
        if (Log.isLoggable("Rpc", 3)) {
            StringBuilder append = new StringBuilder("Error making request: ");
            final Exception h;
            h = task.h();
            Log.d("Rpc", append.append(String.valueOf(h)).toString());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.h());
    }

    /**
     * Only modes 1, 14, 15, 16 and 27 have their own names.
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

    public Locale parseLanguageTag(String str) {
        Locale locale = Locale.forLanguageTag(str);

        // An ill-formed tag still returns the undetermined locale. The error is only logged.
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
