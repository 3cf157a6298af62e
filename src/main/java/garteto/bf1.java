/*
 * File helpers for crash report storage. They read and write whole files as UTF-8, gather report
 * files from the qi2 store's folders into one ordered list, and list session folder names in
 * reverse order. d writes one event file into a session folder and then trims that folder to a
 * limit taken from settings.
 */
package garteto;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class bf1 {
    public static final Charset e = Charset.forName("UTF-8");
    public static final int f;
    public static final af1 g;
    public static final xj h;
    public static final ld1 i;
    /**
     * Sequence number for event file names. It is shared by every d call on this instance, and
     * being atomic, concurrent calls get distinct numbers.
     */
    public final AtomicInteger a = new AtomicInteger(0);
    public final qi2 b;
    public final eb0 c;
    public final md1 d;

    static {
        f = 15;
        g = new af1();
        h = new xj(3);
        i = new ld1(2);
    }

    public bf1(qi2 fileStore, eb0 settings, md1 diagnostics) {
        this.b = fileStore;
        this.c = settings;
        this.d = diagnostics;
    }

    public static void a(List files) {
        for (File file : (List<File>) files) {
            file.delete();
        }
    }

    /**
     * Reads the whole file in 8 KiB chunks and stops when read returns 0 or -1, then decodes the
     * collected bytes as UTF-8.
     */
    public static String e(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (FileInputStream fis = new FileInputStream(file)) {
            while (true) {
                int count = fis.read(buffer);
                if (count <= 0) {
                    return new String(baos.toByteArray(), e);
                }
                baos.write(buffer, 0, count);
            }
        }
    }

    /**
     * FileOutputStream truncates an existing file, so the content replaces what was there.
     */
    public static void f(File file, String content) throws IOException {
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), e)) {
            writer.write(content);
        }
    }

    /**
     * Files from the f and g folders are sorted together with comparator h. Files from the e
     * folder are sorted on their own and appended after them, so they always come last.
     */
    public final ArrayList b() {
        ArrayList files = new ArrayList<>();
        qi2 fileStore = this.b;
        files.addAll(qi2.e(((File) fileStore.f).listFiles()));
        files.addAll(qi2.e(((File) fileStore.g).listFiles()));
        xj comparator = bf1.h;
        Collections.sort(files, comparator);
        List oldFormatFiles = qi2.e(((File) fileStore.e).listFiles());
        Collections.sort(oldFormatFiles, comparator);
        files.addAll(oldFormatFiles);
        return files;
    }

    /**
     * Names in folder d in reverse natural string order.
     */
    public final NavigableSet c() {
        return new TreeSet<>(qi2.e(((File) b.d).list())).descendingSet();
    }

    public final void d(ue1 event, String sessionId, boolean isCrash) {
        qi2 fileStore = this.b;
        int maxAllowedEvents = this.c.b().a.r;
        String json = af1.a.p(event);
        int index = a.getAndIncrement();
        // %010d zero-pads the counter to ten digits (42 becomes 0000000042), so name order matches
        // numeric order. isCrash adds an "_" argument.
        String eventFileName = yr0.C("event", String.format(Locale.US, "%010d", Integer.valueOf(index)), isCrash ? "_" : "");
        // A failed write is only logged, and the pruning below still runs.
        try {
            f(fileStore.b(sessionId, eventFileName), json);
        } catch (IOException ex) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, ex);
        }
        ld1 filter = new ld1(3);
        File sessionDir = new File((File) fileStore.d, sessionId);
        sessionDir.mkdirs();
        List eventFiles = qi2.e(sessionDir.listFiles(filter));
        // After sorting with xj(4), files are deleted from the front until at most
        // maxAllowedEvents remain. With 12 files and a limit of 10, the first two in sorted order
        // are deleted.
        Collections.sort(eventFiles, new xj(4));
        int remaining = eventFiles.size();
        for (File eventFile : (List<File>) eventFiles) {
            if (remaining <= maxAllowedEvents) {
                break;
            }
            qi2.d(eventFile);
            remaining--;
        }
    }
}
