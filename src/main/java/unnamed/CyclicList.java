/*
 * ArrayList whose get wraps indexes: with size 3, get(-1) and get(2) both return the last element.
 */
package unnamed;

import java.util.ArrayList;

public final class CyclicList<E> extends ArrayList<E> {
	@Override
	public E get(int index) {
		return super.get(Math.floorMod(index, size()));
	}
}
