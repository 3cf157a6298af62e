package garteto;

public interface ScopeRegistrar {
    AnalyticsKey getKey();
    Object readValue(Function1 function1);
    /**
     * Callers must handle the checked ScopeException.
     */
    void writeValue(Object obj, HttpClient httpClient) throws ScopeException;
}
