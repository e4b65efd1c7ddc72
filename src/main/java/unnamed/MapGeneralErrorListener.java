/*
 * Listener for the map SDK's general callbacks that logs network and permission errors. A network
 * callback always shows the map network toast. A permission callback shows it only for nonzero
 * codes and then clears MyApplication's permissionGranted flag.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3784638.MyApplication;
import cn.ralrotra.client3784638.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralErrorListener implements MKGeneralListener {

    @Override
    public final void onGetNetworkState(int iError) {
        ApiClient.log("MyGeneralListener", "onGetNetworkState error is " + iError);
        // The toast uses the application context from MyApplication.instance, so it needs no
        // activity.
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.toast_mapNetworkError), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onGetPermissionState(int iError) {
        ApiClient.log("MyGeneralListener", "onGetPermissionState error is " + iError);
        // Any code but 0 (the key was accepted) shows the toast and clears permissionGranted.
        if (iError != 0) {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.toast_mapNetworkError), Toast.LENGTH_LONG).show();
            MyApplication.instance.permissionGranted = false;
        }
    }
}
