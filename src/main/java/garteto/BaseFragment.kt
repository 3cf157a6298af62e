package garteto

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.ixrilix.IxriLix
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Base of the app's screens shown as fragments: inflates the data-binding layout named by
 * getLayoutId, then, once the view exists, runs setupViews, setupListeners, observeViewModel and
 * loadData in that order. Analytics go through the application, as in BaseActivity.
 */
abstract class BaseFragment<B : androidx.databinding.ViewDataBinding> : Fragment(), ActivityLauncher {

    companion object {

        /**
         * Static form the merged listeners call; bit 2 of mask leaves bundle out, bit 4 screenName.
         */
        @JvmStatic
        fun trackEvent(fragment: BaseFragment<*>, name: String, bundle: Bundle?, screenName: Any?, mask: Int) {
            fragment.trackEvent(
                name,
                if (mask and 2 != 0) null else bundle,
                if (mask and 4 != 0) null else screenName
            )
        }
    }

    lateinit var binding: B

    /**
     * The binding, for code that runs while the view exists; before onCreateView it throws.
     */
    fun requireBinding(): B = binding

    /** The same, as the detail's active/inactive update reads a fragment's (RequestBuilderCallback 3). */
    fun getViewBinding(): B = binding

    /**
     * The application, which keeps the app-wide state (the last drug price response...).
     */
    val app: IxriLix
        get() = IxriLix.getInstance()

    /** Shows the title in the host activity's toolbar (BaseActivity.setToolbarTitle). */
    fun setToolbarTitle(title: String?) {
        (activity as? BaseActivity)?.setToolbarTitle(title)
    }

    /** The context the screen's listeners start activities from. */
    override fun hostContext(): android.content.Context = requireContext()

    /** Starts a screen whose result comes back to onActivityResult under requestCode. */
    override fun launchForResult(intent: android.content.Intent, requestCode: Int) = startActivityForResult(intent, requestCode)

    /** The same, with the title given as a string resource. */
    fun setToolbarTitle(titleRes: Int) {
        setToolbarTitle(getString(titleRes))
    }

    /**
     * The context the screens' coroutines launch with: an exception that ends one is only logged,
     * as BaseActivity's configCursor does for the activities.
     */
    val launchContext = CoroutineExceptionHandler { context, throwable ->
        Log.e(javaClass.simpleName, context.toString())
        Log.e(javaClass.simpleName, throwable.localizedMessage ?: throwable.toString())
    }

    abstract fun getLayoutId(): Int

    /**
     * Reads the fragment's arguments; runs in onCreate, before the view exists.
     */
    open fun readArguments() {}

    open fun setupViews() {}

    open fun setupListeners() {}

    open fun observeViewModel() {}

    open fun loadData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        observeViewModel()
        loadData()
    }

    fun trackEvent(name: String, bundle: Bundle? = null, screenName: Any? = null) {
        (requireActivity().application as IxriLix).logEvent(bundle, screenName ?: this, name)
    }

    /**
     * Logs the page view under the given screen name; a null name logs this fragment.
     */
    fun trackScreen(screenName: String?) {
        IxriLix.logPageView(screenName ?: this)
    }

    /** Blocks touches on the screen while a request runs; enableView lets them through again. */
    fun disableView() {
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun enableView() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
