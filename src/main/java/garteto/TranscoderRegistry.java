/*
 * Keeps a list of registrations and answers lookups by class under the instance lock: getEncoder
 * reads entries as EncoderEntry, while getTranscoder and getTranscodeTypes read them as
 * TranscoderEntry, so an instance's list must hold the entry type its callers look up. Matching
 * uses isAssignableFrom and scans in list order, so the earliest matching entry wins.
 */
package garteto;

import java.util.ArrayList;

public final class TranscoderRegistry {

    public final ArrayList transcoders;

    /**
     * All three variants start with an empty list.
     */
    public TranscoderRegistry(int variant) {
        switch (variant) {
            case 1:
                this.transcoders = new ArrayList<>();
                return;
            case 2:
                this.transcoders = new ArrayList<>();
                return;
            default:
                this.transcoders = new ArrayList<>();
        }
    }

    public synchronized Encoder getEncoder(Class dataClass) {
        Encoder encoder = null;
        int size = this.transcoders.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                return encoder;
            }
            EncoderEntry entry = (EncoderEntry) this.transcoders.get(index);
            // An entry matches when its type is dataClass or a supertype of it; with no match the
            // method returns null.
            if (entry.type.isAssignableFrom(dataClass)) {
                encoder = entry.factory;
                break;
            }
            ++index;
        }
        return encoder;
    }

    public synchronized Transcoder getTranscoder(Class dataClass, Class resourceClass) {
        Transcoder transcoder = null;
        // If the data already is a resourceClass, e.g. ArrayList data asked for as List, the
        // identity transcoder is returned without consulting the list.
        if (!resourceClass.isAssignableFrom(dataClass)) {
            ArrayList list = this.transcoders;
            int size = list.size();
            int i = 0;
            while (true) {
                if (i >= size) {
                    throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to " + resourceClass);
                }
                TranscoderEntry entry = (TranscoderEntry) list.get(i);
                if (entry.dataClass.isAssignableFrom(dataClass)) {
                    // The entry's output must be resourceClass or a subtype of it; finding none
                    // throws instead of returning null.
                    if (resourceClass.isAssignableFrom(entry.resourceClass)) {
                        transcoder = entry.transcoder;
                        break;
                    }
                }
                i++;
            }
        } else {
            transcoder = TranscoderDefaults.identity;
        }
        return transcoder;
    }

    public synchronized ArrayList getTranscodeTypes(Class dataClass, Class resourceClass) {
        ArrayList result = new ArrayList<>();
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
        } else {
            ArrayList list = this.transcoders;
            int size = list.size();
            int i = 0;
            while (true) {
                if (i >= size) {
                    break;
                }
                TranscoderEntry entry = (TranscoderEntry) list.get(i);
                if (entry.dataClass.isAssignableFrom(dataClass)) {
                    if (resourceClass.isAssignableFrom(entry.resourceClass)) {
                        // Collects each distinct resource class in list order; no match yields an
                        // empty list rather than an exception.
                        if (!result.contains(entry.resourceClass)) {
                            result.add(entry.resourceClass);
                        }
                    }
                }
                i++;
            }
        }
        return result;
    }
}
