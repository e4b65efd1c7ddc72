/*
 * Starts the system camera to add a photo to the album view, after the album's limit check and a
 * check that external storage is mounted. Every call goes through WeShopAlbumView's static
 * accessors on pickerHandler.albumView. The capture path is stored on the view with setCameraPath
 * before the file is made. getCameraPath then reads that path back for the File, the log line and
 * the intent, so all three use one path.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.ralrotra.client3784638.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

/**
 * Click handler that adds a photo by starting the system camera, which writes to one fixed file.
 */
final class AlbumCameraClickListener
  implements View.OnClickListener
{
  /**
   * Gives access to the album view that every static WeShopAlbumView call here acts on.
   */
  private AlbumPickerHandler pickerHandler;

  AlbumCameraClickListener(AlbumPickerHandler pickerHandler)
  {
    this.pickerHandler = pickerHandler;
  }

  @Override
  public final void onClick(View view)
  {
    // Ten entries means the album is full. The list holds one entry more than the grid shows, so
    // this is nine photos.
    if (WeShopAlbumView.getPhotos(this.pickerHandler.albumView).size() >= 10)
    {
      // A full album shakes the limit label instead of opening the camera.
      WeShopAlbumView.getLimitView(this.pickerHandler.albumView).startAnimation(WeShopAlbumView.getShakeAnimation(this.pickerHandler.albumView));
      return;
    }
    String state = Environment.getExternalStorageState();
    // The camera output needs mounted external storage. Any other state is shown to the user in a
    // dialog.
    if (state.equals("mounted"))
    {
      // The camera writes its picture into the app's external files folder
      WeShopAlbumView.setCameraPath(this.pickerHandler.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(this.pickerHandler.albumView).getPackageName() + "/files/camera.jpg");
      // The File is built from the path just stored, so the same path reaches the Uri below.
      File file = new File(WeShopAlbumView.getCameraPath(this.pickerHandler.albumView));
      try
      {
        if (!file.exists())
        {
          // The folders are created first because createNewFile fails when the parent folder is
          // missing.
          file.getParentFile().mkdirs();
          // createNewFile returns false instead of throwing when the file already exists, and that
          // result is ignored.
          file.createNewFile();
        }
      }
      catch (IOException e)
      {
        // A failed create is only logged, and the camera is still started with that path.
        ApiClient.logError("AppDebug", "Could not create file.", e);
      }
      ApiClient.log("AppDebug", WeShopAlbumView.getCameraPath(this.pickerHandler.albumView));
      // Uri.fromFile gives a file URI, which is passed as the camera's output extra.
      Uri uri = Uri.fromFile(file);
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      // The file name is fixed, so each capture overwrites the previous one.
      intent.putExtra("output", uri);
      // The result returns to the activity with request code 50001.
      WeShopAlbumView.getActivity(this.pickerHandler.albumView).startActivityForResult(intent, 50001);
      // Returning here leaves the dialog below for storage states other than "mounted".
      return;
    }
    // The raw state string, for example "removed", is appended to the message.
    new AlertDialog.Builder(WeShopAlbumView.getActivity(this.pickerHandler.albumView)).setMessage(WeShopAlbumView.getActivity(this.pickerHandler.albumView).getString(R.string.alert_nosdcard) + state).setCancelable(true).create().show();
  }
}
