package unnamed;

/**
 * Marks the adapters that serialise a class through its own field-id code (not a custom adapter of the user).
 */
public interface JsonAdapterMarker {
}
