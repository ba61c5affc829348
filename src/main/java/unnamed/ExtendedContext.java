package unnamed;

/**
 * A command context with a flag set by the caller.
 */
public class ExtendedContext extends CommandContext {
	boolean flag;
}
