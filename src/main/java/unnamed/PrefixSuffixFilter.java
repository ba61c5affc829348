/*
 * Accepts a file name only when it starts with the prefix and ends with the suffix; the directory
 * argument is not used.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixSuffixFilter implements FilenameFilter {
	private String suffix;
	private String prefix;
	public PrefixSuffixFilter(String prefix,String suffix) {
		this.prefix = prefix;
		this.suffix = suffix;
	}

	@Override
	public boolean accept(File dir, String name) {
		if(name.startsWith(prefix) && name.endsWith(suffix)) return true;
		return false;
	}
}
