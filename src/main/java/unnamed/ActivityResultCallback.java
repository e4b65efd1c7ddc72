/*
 * A callback that receives an activity's result, request code first.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultCallback {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
