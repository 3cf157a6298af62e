package garteto;

/**
 * BaseActivity whose root binding has its layout's binding type: the screens written as
 * BaseActivity&lt;T&gt; extend this one.
 */
public abstract class BindingActivity<T extends ViewDataBinding> extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    public T getRootBinding() {
        return (T) super.getRootBinding();
    }
}
