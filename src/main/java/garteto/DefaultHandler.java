package garteto;

/**
 * Only keeps the AuthTokenApi it is given and adds no methods of its own.
 */
public final class DefaultHandler implements Handler2 {
    public final AuthTokenApi dataSource;

    public DefaultHandler(AuthTokenApi dataSource) {
        this.dataSource = dataSource;
    }
}
