package unnamed;

import android.os.Bundle;

/**
 * Single-method interface for saving a form's state into a Bundle.
 */
public interface FormSaver {
	void saveState(Bundle bundle);
}
