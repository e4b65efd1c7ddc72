// Stands in for the socket push service of the push SDK (push_mode "socket"), which can't be had:
// a plain service that binds nothing and receives nothing.
package cn.ralrotra.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
