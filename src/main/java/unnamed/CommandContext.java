package unnamed;

/**
 * What a command was sent with; handed to the command's ResponseHandler.
 */
public class CommandContext {
}
