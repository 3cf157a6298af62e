/*
 * Shared provider whose get returns the provider holder's value cast to Profile, where the holder
 * is built once over a ProfileSource.
 */
package garteto;

public final class SingletonProvider2 implements InstanceProvider {
    public static final SingletonProvider2 instance = new SingletonProvider2();
    public final LazyHolder5 provider;

    @Override
    public final Object get() {
        return (Profile) provider.value;
    }

    public SingletonProvider2() {
        ProfileSource source = new ProfileSource();
        provider = new LazyHolder5(source);
    }
}
