/*
 * Callback that receives a throwable together with a message when an error is reported.
 */
package unnamed;

public interface ErrorListener {
	public void onError(Throwable t,String message);
}
