package garteto;

import java.util.ArrayList;
import java.util.List;

/**
 * The committed prescription filter choices, one list of stored values per category.
 * PrescriptionFilterViewModel copies its working selection here when filters are applied.
 */
public final class FilterSelection {
    public List<String> prescriptionStatusFilter = new ArrayList<>();
    public List<String> drugNameFilter = new ArrayList<>();
    public List<String> physicianFilter = new ArrayList<>();
    public List<String> pharmacyFilter = new ArrayList<>();
    public List<String> lastFillFilter = new ArrayList<>();
    public List<String> statusFilter = new ArrayList<>();
    public List<String> priceFilter = new ArrayList<>();
}
