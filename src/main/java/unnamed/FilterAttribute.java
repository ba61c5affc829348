package unnamed;

/**
 * Constant names are lower-case; name() and valueOf() use that exact spelling.
 */
public enum FilterAttribute{nume,exclude}
