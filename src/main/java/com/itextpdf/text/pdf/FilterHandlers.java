/*
 * Builds, once when the class loads, a read-only table from PdfName keys to filter handler
 * objects. The first three handler kinds are each reached from two keys, and each of those keys
 * holds its own instance. The handler interface declares no methods, and every handler class is
 * empty with a private constructor, so instances can be created only inside FilterHandlers.
 */
package com.itextpdf.text.pdf;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FilterHandlers
{
    /**
     * Only the unmodifiable wrapper is stored, so any put, remove or clear on this map throws
     * UnsupportedOperationException.
     */
    private static final Map<PdfName, FilterHandlers.FilterHandler> defaults;

    static
    {
        HashMap<PdfName, FilterHandlers.FilterHandler> m = new HashMap<>();
        m.put(PdfName.r1, new Filter_FLATEDECODE());
        m.put(PdfName.p1, new Filter_FLATEDECODE());
        m.put(PdfName.F, new Filter_ASCIIHEXDECODE());
        m.put(PdfName.s, new Filter_ASCIIHEXDECODE());
        m.put(PdfName.E, new Filter_ASCII85DECODE());
        m.put(PdfName.m, new Filter_ASCII85DECODE());
        m.put(PdfName.F2, new Filter_LZWDECODE());
        m.put(PdfName.a0, new Filter_CCITTFAXDECODE());
        m.put(PdfName.y0, new Filter_DoNothing());
        m.put(PdfName.W3, new Filter_RUNLENGTHDECODE());

        defaults = Collections.unmodifiableMap(m);
    }

    /**
     * Declares no methods, so a handler carries nothing beyond its class.
     */
    public interface FilterHandler
    {

    }

    /**
     * The two keys mapped to this kind hold different objects, so comparing handlers by identity
     * tells them apart even though they behave alike.
     */
    public static class Filter_FLATEDECODE implements FilterHandler
    {
        private Filter_FLATEDECODE()
        {
        }
    }

    public static class Filter_ASCIIHEXDECODE implements FilterHandler
    {
        private Filter_ASCIIHEXDECODE()
        {
        }
    }

    public static class Filter_ASCII85DECODE implements FilterHandler
    {
        private Filter_ASCII85DECODE()
        {
        }
    }

    public static class Filter_LZWDECODE implements FilterHandler
    {
        private Filter_LZWDECODE()
        {
        }
    }

    public static class Filter_CCITTFAXDECODE implements FilterHandler
    {
        private Filter_CCITTFAXDECODE()
        {
        }
    }

    public static class Filter_DoNothing implements FilterHandler
    {
        private Filter_DoNothing()
        {
        }
    }

    public static class Filter_RUNLENGTHDECODE implements FilterHandler
    {
        private Filter_RUNLENGTHDECODE()
        {
        }
    }

}
