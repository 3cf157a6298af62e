/*
 * Immutable request for an allergy lookup by search text, carrying a parent object, a record limit
 * and an API version. The five-argument constructor fills fields from a presence bit mask during
 * deserialization. The one-argument constructor builds a request from search text alone, using the
 * same defaults. equals, hashCode and toString all cover the same four fields.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class AllergiesLookUpRequest {
    public final ApiMid parent;
    public final String searchText;
    public final int noOfRecords;
    public final String apiVersion;

    // Deserialization constructor: the bit mask marks which fields were present.
    public AllergiesLookUpRequest(int i, ApiMid parent, String searchText, int noOfRecords, String apiVersion) {
        // Bit 2 (searchText) is the only required field; without it the missing-field exception is
        // raised, and the throw null after it is not reached on that path.
        if (2 != (i & 2)) {
            ViewModelScope.throwMissingFieldException(i, 2, AllergiesLookUpSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Absent optional fields take the defaults the one-argument constructor uses. For example,
        // mask 2 yields a new ApiMid, a limit of 100 and version "1.0".
        this.parent = (i & 1) == 0 ? new ApiMid() : parent;
        this.searchText = searchText;
        this.noOfRecords = (i & 4) == 0 ? 100 : noOfRecords;
        this.apiVersion = (i & 8) == 0 ? "1.0" : apiVersion;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AllergiesLookUpRequest)) {
                return false;
            }
            AllergiesLookUpRequest request = (AllergiesLookUpRequest) other;
            if (!Intrinsics.areEqual(this.parent, request.parent)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.searchText, request.searchText)) {
                return false;
            }
            if (this.noOfRecords != request.noOfRecords) {
                return false;
            }
            if (!Intrinsics.areEqual(this.apiVersion, request.apiVersion)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only searchText may be null, and then it adds 0. parent and apiVersion are dereferenced
        // directly, so a null in either throws here.
        int hashCode = this.parent.hashCode() * 31;
        String str = this.searchText;
        int combined = ((hashCode + (str == null ? 0 : str.hashCode())) * 31 + this.noOfRecords) * 31;
        return this.apiVersion.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "AllergiesLookUp(parent=" + this.parent + ", searchText=" + this.searchText + ", noOfRecords=" + this.noOfRecords + ", apiVersion=" + this.apiVersion + ")";
    }

    public AllergiesLookUpRequest(String searchText) {
        this.parent = new ApiMid();
        this.searchText = searchText;
        this.noOfRecords = 100;
        this.apiVersion = "1.0";
    }
}
