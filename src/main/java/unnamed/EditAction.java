package unnamed;

/**
 * What an edit form tells the screen that opened it: the record was saved or deleted.
 */
public interface EditAction {

	void done(Object record);
}
