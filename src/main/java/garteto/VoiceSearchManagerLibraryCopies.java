/*
 * Four unrelated behaviours share one class, and the constructor used sets kind and decides what
 * flag, primary and secondary hold. Kind 0 reads a Gservices value for a group through a
 * process-wide instance: getInstance creates it, registers its content observer and must run
 * before readGservice, and reset unregisters the observer and drops the instance. Kind 1 reports
 * whether the list item with a given id is enabled. Kind 2 builds a Glide registry on get() and
 * refuses a nested call. Kind 3 describes a text selection layout and whether its start and end
 * offsets cross.
 */
package garteto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Trace;
import android.os.UserManager;
import android.util.Log;

import com.ixrilix.IxriLix;

import java.util.ArrayList;
import java.util.List;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of VoiceSearchManager that no app class creates: Play services' Gservices loader (0), a
 * list lookup by id (1), Glide's registry supplier (2) and Compose's text selection layout (3).
 * The app uses the real libraries. Bodies are unchanged.
 */
public final class VoiceSearchManagerLibraryCopies implements RegistryProvider {
    /**
     * Only toString checks kind; the other methods cast primary or secondary and assume the
     * matching constructor was used.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: 0 means the observer is registered, 2 means a registry build is
     * running, and 3 means this is the start handle.
     */
    public boolean flag;
    public Object primary;
    public Object secondary;

    public VoiceSearchManagerLibraryCopies(int kind) {
        this.kind = kind;
    }

    public VoiceSearchManagerLibraryCopies(ScopeMeta scopeMeta, ItemListHolder itemListHolder) {
        this.kind = 1;
        this.primary = scopeMeta;
        this.secondary = itemListHolder;
    }

    /**
     * Scans the list in order and stops at the first item with a matching id, so with duplicate
     * ids the earliest wins. When no item matches, including an empty list, the answer is false.
     */
    public boolean isEnabledForId(long id) {
        List items = (List) ((ItemListHolder) secondary).items;
        int size = items.size();
        ListItem listItem = null;
        for (int i = 0; i < size; i++) {
            ListItem next = (ListItem) items.get(i);
            if (LongUtils.equalsLong(next.id, id)) {
                listItem = next;
                break;
            }
        }
        if (listItem != null) {
            return listItem.enabled;
        }
        return false;
    }
    /**
     * getInstance and reset both lock the class, so creating, registering and clearing the
     * instance never overlap.
     */
    public static VoiceSearchManagerLibraryCopies instance;

    /**
     * flag starts false and only becomes true once getInstance registers the observer.
     */
    public VoiceSearchManagerLibraryCopies(Context context) {
        this.kind = 0;
        this.flag = false;
        this.primary = context;
        this.secondary = new GservicesObserver(null);
    }

    public String readGservice(final String group) {
        Context context = (Context) primary;
        // The instance built without the read permission has no context, so every read on it
        // returns null.
        if (context == null) {
            return null;
        }
        // Gservices are not read while the user is still locked
        if (DirectBootUtils.isSupported()) {
            boolean unlocked = true;
            // Once an unlock is seen it is cached in the static flag, so later reads skip the
            // UserManager entirely. The flag is checked again under the class lock.
            if (!DirectBootUtils.userUnlocked) {
                synchronized (DirectBootUtils.class) {
                    if (!DirectBootUtils.userUnlocked) {
                        unlocked = false;
                        int attempt = 1;
                        // At most two tries. A NullPointerException from UserManager discards the
                        // cached manager and tries again, and two failures leave unlocked false,
                        // so the read returns null.
                        while (attempt <= 2) {
                            if (DirectBootUtils.userManager == null) {
                                DirectBootUtils.userManager = context.getSystemService(UserManager.class);
                            }
                            UserManager userManager = DirectBootUtils.userManager;
                            if (userManager == null) {
                                // With no UserManager available, the user is treated as unlocked.
                                unlocked = true;
                                break;
                            }
                            try {
                                unlocked = userManager.isUserUnlocked()
                                        || !userManager.isUserRunning(android.os.Process.myUserHandle());
                            } catch (NullPointerException e) {
                                Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
                                DirectBootUtils.userManager = null;
                                attempt++;
                                continue;
                            }
                            if (unlocked) {
                                // Once the user is unlocked the manager is no longer needed, so
                                // the cached reference is dropped.
                                DirectBootUtils.userManager = null;
                            }
                            break;
                        }
                        if (unlocked) {
                            DirectBootUtils.userUnlocked = true;
                        }
                    }
                }
            }
            if (!unlocked) {
                return null;
            }
        }
        try {
            InsetsBounds task = new InsetsBounds(15, this, group);
            Object value;
            try {
                // On a SecurityException the lookup runs once more with the caller's identity
                // cleared. The finally block restores that identity even when the retry throws;
                // such a throw is caught below.
                value = task.compute();
            } catch (SecurityException e) {
                // Retry with the caller's identity cleared
                long identity = Binder.clearCallingIdentity();
                try {
                    value = task.compute();
                } finally {
                    Binder.restoreCallingIdentity(identity);
                }
            }
            return (String) value;
        } catch (IllegalStateException | NullPointerException | SecurityException e) {
            // Any of these three failures is logged and the read returns null rather than
            // throwing.
            Log.e("GservicesLoader", "Unable to read GServices for: ".concat(group), e);
            return null;
        }
    }

    public static synchronized void reset() {
        VoiceSearchManagerLibraryCopies manager = instance;
        if (manager != null) {
            Context context = (Context) manager.primary;
            // Unregisters only when flag shows the observer was actually registered.
            if (context != null && (GservicesObserver) manager.secondary != null && manager.flag) {
                context.getContentResolver().unregisterContentObserver((GservicesObserver) VoiceSearchManagerLibraryCopies.instance.secondary);
            }
        }
        instance = null;
    }


    public static VoiceSearchManagerLibraryCopies getInstance(Context context) {
        synchronized (VoiceSearchManagerLibraryCopies.class) {
            if (instance == null) {
                int iCheckPermission = CoroutineUtils.checkPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES");
                boolean z = true;
                // Any result other than 0 (PERMISSION_GRANTED) gives an instance with no context
                // and no observer.
                if (iCheckPermission != 0) {
                    z = false;
                }
                instance = z ? new VoiceSearchManagerLibraryCopies(context) : new VoiceSearchManagerLibraryCopies(0);
            }

            VoiceSearchManagerLibraryCopies manager = instance;
            // Registration is attempted on every call until it succeeds. A SecurityException
            // leaves flag false, so the next call tries again.
            if (manager != null && (GservicesObserver) manager.secondary != null && !manager.flag) {
                try {
                    context.getContentResolver().registerContentObserver(GservicesUriHolder.uri, true, (GservicesObserver) instance.secondary);
                    instance.flag = true;
                } catch (SecurityException e) {
                    Log.e("GservicesLoader", "Unable to register Gservices content observer", e);
                }
            }

            return instance;
        }
    }


    public VoiceSearchManagerLibraryCopies(boolean zIs, oz5 selection, CrossD crossD) {
        this.kind = 3;
        this.flag = zIs;
        this.primary = selection;
        this.secondary = crossD;
    }

    public CrossState getCrossState() {
        CrossD crossD = (CrossD) this.secondary;
        int i = crossD.start;
        int i2 = crossD.end;
        // Example: start 5 and end 2 gives CROSSED, start 3 and end 3 gives COLLAPSED, and start 1
        // and end 4 gives NOT_CROSSED.
        return (i >= i2) ? (i <= i2) ? CrossState.COLLAPSED : CrossState.CROSSED : CrossState.NOT_CROSSED;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 3:
                return "SingleSelectionLayout(isStartHandle=" + this.flag + ", crossed=" + getCrossState() + ", info=\n\t" + (CrossD) this.secondary + ")";
            default:
                return super.toString();
        }
    }


    public VoiceSearchManagerLibraryCopies(com.bumptech.glide.a aVar, ArrayList arrayList, RegistryConstructorParam registryConstructorParam) {
        this.kind = 2;
        this.primary = aVar;
        this.secondary = arrayList;
    }


    @Override
    public Object get() {
        // A get issued while the registry is still being built finds flag set and throws instead
        // of recursing.
        if (flag) {
            throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        }
        StateFlowFactory.begin("Glide registry");
        flag = true;
        try {
            return vg.buildRegistry((com.bumptech.glide.a) this.primary, (ArrayList) this.secondary);
        } finally {
            // Cleared in finally, so a build that throws does not block later calls.
            flag = false;
            Trace.endSection();
        }
    }
}
