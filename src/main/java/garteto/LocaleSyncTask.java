/*
 * Runs one of three start-up jobs chosen by mode. Mode 0, on API 33 and later, syncs app locales
 * to the platform once: unless the AppCompat locales metadata service component is already
 * enabled, it reads the current locales through the first live delegate, writes the stored tags to
 * the locale manager when that list is empty, and then enables the component. Mode 0 sets
 * DelegateBase.frameworkSyncChecked at the end of every call. Mode 1 hands a mode 2 task to a new
 * single-thread executor, and mode 2 calls DatabaseSetup.initialize.
 */
package garteto;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocaleSyncTask implements Runnable {
    public final int mode;
    public final Context context;

    public LocaleSyncTask(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override
    public final void run() {
        LocaleListWrapper localeList;
        switch (this.mode) {
            case 0:
                if (Build.VERSION.SDK_INT >= 33) {
                    Context context = this.context;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED, so the default state 0
                    // and a disabled state both enter the sync, and the work is skipped only once
                    // the component has been enabled.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            WeakRefSet delegates = DelegateBase.activeDelegates;
                            // getClass() throws NullPointerException if the delegate set is null,
                            // before any iteration starts.
                            delegates.getClass();
                            SetIterator iterator = new SetIterator(delegates);
                            Object obj = null;
                            // Use the locale service of the first delegate that still has a context.
                            while (iterator.hasNext()) {
                                // Delegates that have been collected come back null from their
                                // weak reference and are skipped.
                                DelegateBase delegate = (DelegateBase) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context context2 = ((DelegateImpl) delegate).context;
                                if (context2 == null) {
                                    continue;
                                }
                                obj = context2.getSystemService("locale");
                                break;
                            }
                            if (obj != null) {
                                LocaleList locales = LocaleManagerCalls.getLocales(obj);
                                localeList = new LocaleListWrapper(new PlatformLocaleList(locales));
                            } else {
                                localeList = LocaleListWrapper.EMPTY;
                            }
                        } else {
                            localeList = DelegateBase.requestedLocales;
                            if (localeList == null) {
                                localeList = LocaleListWrapper.EMPTY;
                            }
                        }
                        // Only an empty platform list is filled from storage, so locales the
                        // platform already holds are not overwritten.
                        if (localeList.locales.isEmpty()) {
                            String tags = LongUtils.readStoredLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleManagerCalls.setLocales(systemService, LocaleListCalls.forLanguageTags(tags));
                            }
                        }
                        // Flag 1 is DONT_KILL_APP; once the component is enabled, the check above
                        // fails on later runs for as long as it stays enabled.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set whether or not the sync ran, including below API 33.
                DelegateBase.frameworkSyncChecked = true;
                return;
            case 1:
                // With core size 0 and keep-alive 0, the executor starts one worker for the queued
                // task and that thread ends as soon as it is idle, so mode 2 runs off the calling
                // thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new LocaleSyncTask(this.context, 2));
                return;
            default:
                TaskExecutor taskExecutor = new TaskExecutor(2);
                NoOpUpdater noOpUpdater = DatabaseSetup.defaultUpdater;
                DatabaseSetup.initialize(this.context, taskExecutor, noOpUpdater, false);
                return;
        }
    }
}
