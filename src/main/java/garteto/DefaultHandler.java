package garteto;

/**
 * Only keeps the ApiService it is given and adds no methods of its own.
 */
public final class DefaultHandler implements Handler2 {
    public final ApiService dataSource;

    public DefaultHandler(ApiService dataSource) {
        this.dataSource = dataSource;
    }
}
