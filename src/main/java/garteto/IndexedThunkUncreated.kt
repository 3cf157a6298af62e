package garteto

import com.ixrilix.modules.home.views.activities.HomeActivity

/*
 * Kinds 1, 12, 14, 15, 19 of IndexedThunk, moved out of it unchanged (with the helpers only they use). No code in
 * the tree creates these kinds, so this file stays out of the build (README's list). Kind 12 was created only by
 * PromoBannerContent, which nothing creates, and kind 14 only by ComposeHelpers.SectionWithLabel, which nothing calls. Kind 1 was created only by ActionFunction3Uncreated.
 */

/**
 * Function0 whose result depends on kind. The payload must be the type that kind's branch casts
 * to, or invoke throws ClassCastException. Any kind not matched below is handled as an
 * AddPaymentViewModel. Kinds that were renamed library internals live in
 * IndexedThunkLibraryCopies, out of the build.
 */
public class IndexedThunkUncreated public constructor(
    public val kind: kotlin.Int,
    public val payload: kotlin.Any?,
) : kotlin.Function0<kotlin.Any?> {

    public override fun invoke(): kotlin.Any? = when (kind) {
        1 -> {
            val container = payload as AccordionItemProp
            container.onClick.invoke()
            kotlin.Unit
        }
        12 -> {
            val c = payload as DeferredValue
            c.compute()
        }
        14 -> {
            val s = payload as ClosableResource
            s.close()
            kotlin.Unit
        }
        15 -> {
            val t = payload as DrawerMenuAdapter
            t.context.resources
        }
        19 -> {
            val kValueContent = (payload as HomeActivity)
            val flag = HomeActivity.DEFAULT_FLAG
            val binding = (kValueContent.rootBinding as DrawerLayoutBinding)
            HomeDrawerToggle(kValueContent, binding.drawerLayout, kValueContent.toolbar)
        }
        else -> {
            val f = payload as AddPaymentViewModel
            f.getApplication<android.app.Application>().resources
        }
    }
}
