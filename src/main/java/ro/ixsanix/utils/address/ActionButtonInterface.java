package ro.ixsanix.utils.address;

import java.awt.Component;

/**
 * A button of the address editor (named by buttonClassname in its config, created with the no-arg constructor):
 * it works on the edited address; the editor then shows the fields the button's config updates.
 */
public interface ActionButtonInterface {

	String getButtonText();

	void execute(Component parent, StructuredAddress address);
}
