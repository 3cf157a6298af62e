package garteto;

public interface ServiceMarker {
}
