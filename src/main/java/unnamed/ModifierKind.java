/*
 * The three modifier kinds; names and ordinals follow declaration order.
 */
package unnamed;

public enum ModifierKind {
	PRICES, AVAILABLE_IN_THIS_ROLE, WEIGHT_MODIFIER
}
