package garteto;

/**
 * The drug API's endpoints that ApiRequestBuilder2's drug requests (interactions, details, image
 * details) read before they set their path; the builders name none of them, so it holds none.
 */
public final class DrugEndpoint {
    public static final DrugEndpoint[] $VALUES = new DrugEndpoint[0];

    private DrugEndpoint() {
    }
}
