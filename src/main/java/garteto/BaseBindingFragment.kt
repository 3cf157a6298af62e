package garteto

/**
 * A BaseFragment whose screens observe their view models in observeData; it runs where
 * BaseFragment runs observeViewModel (after setupViews and setupListeners).
 */
abstract class BaseBindingFragment<B : androidx.databinding.ViewDataBinding> : BaseFragment<B>() {

    open fun observeData() {}

    override fun observeViewModel() {
        observeData()
    }
}
