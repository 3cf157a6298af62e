package garteto;

/**
 * Declares no methods; implementations share only the type.
 */
public interface EmptyCallback {}
