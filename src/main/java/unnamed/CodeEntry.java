/*
 * Value object pairing an integer code with a name and description; equality and hash use all
 * three, and toString shows the name followed by the description in parentheses.
 */
package unnamed;

import java.util.Objects;

public final class CodeEntry {

	public int code;

	private String name;

	public String description;


	public CodeEntry(int code, String name, String description) {
		super();
		this.code = code;
		this.name = name;
		this.description = description;
	}


	public CodeEntry() {
		super();
	}



	@Override
	public final boolean equals(Object o) {
		if (this == o) { return true;
		}
		if (o == null || getClass() != o.getClass()) { return false;
		}
		CodeEntry that = (CodeEntry) o;
		return code == that.code && Objects.equals(name, that.name) && Objects.equals(description, that.description);
	}

	@Override
	public final int hashCode() {
		return Objects.hash(code, name, description);
	}

	@Override
	public final String toString() {
		// For example name X and description Y give X (Y); a null part prints as null.
		return name + " (" + description + ")";
	}

}
