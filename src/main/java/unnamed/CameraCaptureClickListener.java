/*
 * Starts the camera app to take a photo for an ActionView, asking it to write the image to a fixed
 * camera.jpg in the app's folder on external storage. That file and its parent folders are created
 * first if they are missing. The activity receives the outcome under request code 1. When external
 * storage is not mounted, a dialog shows the no-SD-card text followed by the storage state string.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraCaptureClickListener implements android.view.View.OnClickListener {
	private ActionView actionView;

	public CameraCaptureClickListener(ActionView view) {
		actionView = view;
	}

	@Override
	public final void onClick(View v) {
		String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // The path is built on each tap but always names the same file, so every capture
            // targets that one file.
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separatorChar + "Android/data/" +
            		ActionView.getActivity(actionView).getPackageName() + "/files/" +"camera.jpg";
            File imageFile = new File(filePath);
            try {
            	  if (!imageFile.exists()) {
            	     imageFile.getParentFile().mkdirs();
            	     imageFile.createNewFile();
            	  }
            	} catch (IOException e) {
            	  ApiClient.logError("ZhuiDebug", "Could not create file.", e);
            	}
            ApiClient.log("ZhuiDebug", filePath);
            Uri uri = Uri.fromFile(imageFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
            ActionView.getActivity(actionView).startActivityForResult(intent, 1);
        } else {
       	 new AlertDialog.Builder(ActionView.getActivity(actionView))
       	.setMessage(ActionView.getActivity(actionView).getString(R.string.alert_nosdcard) + state)
       	.setCancelable(true).create().show();
        }
	}
}
