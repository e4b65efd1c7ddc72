/*
 * Lets the user pick up to nine photos. The picked list is photos, which always ends in a type 0
 * entry. Picks are type 1 entries inserted before it, so a full list holds ten items. bind loads
 * the incoming list, builds both grids and starts FolderLoader on a worker thread; the loader
 * queries MediaStore and sends the folder to AlbumPickerHandler as message 0. showFolder builds
 * one checked flag per photo id, which the gallery adapter and PickListener read and flip by
 * position.
 */
package cn.ralrotra.client3784638.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActivityResultCallback;
import unnamed.AlbumPhoto;
import unnamed.AlbumPickerHandler;
import unnamed.PhotoFolder;
import unnamed.PickedPhotoAdapter;

/**
 * Picks up to nine photos from one album of the phone (all its photos when none is named) or from
 * the camera. The picked photos are listed at the bottom, where a tap removes one; Done returns
 * them with result code 50000 as "SelectedPics", the list closed by a type 0 entry.
 */
public class WeShopAlbumView extends RelativeLayout {
	private BaseActivity activity;
	private ArrayList photos;
	/**
	 * Replaced by the loaded folder in showFolder; until then the gallery adapter reads this one.
	 */
	private PhotoFolder gallerySelection = new PhotoFolder("");
	private FolderAdapter galleryAdapter = new FolderAdapter();
	private PickedPhotoAdapter photoAdapter;
	private AlbumPickerHandler handler;
	private TextView limitView;
	private TextView countText;
	private Animation shakeAnimation;
	private String cameraPath;
	private int photoCount;

	public WeShopAlbumView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_album_picker, this);
		limitView = (TextView) findViewById(R.id.album_picker_limit);
		countText = (TextView) findViewById(R.id.album_picker_count);
		// Moves 0 to 10 pixels along x; CycleInterpolator(4) makes it swing four times within the
		// 500 ms, played on the limit text when a pick is refused.
		shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
		shakeAnimation.setDuration(500);
		shakeAnimation.setInterpolator(new CycleInterpolator(4));
	}

	public void bind(BaseActivity activity, Intent intent) {
		this.activity = activity;
		activity.setTitleBar(activity.getString(R.string.album_title), null);
		photos = intent.getParcelableArrayListExtra("SelectedPics");
		if (photos == null)
			photos = new ArrayList();
		// The closing type 0 entry is added only when missing, so a list passed back in from an
		// earlier pick does not get a second one.
		if (photos.size() == 0 || ((AlbumPhoto) photos.get(photos.size() - 1)).type != 0)
			photos.add(new AlbumPhoto(0, ""));
		photoAdapter = new PickedPhotoAdapter(this);
		((GridView) findViewById(R.id.album_picker_photos)).setAdapter(photoAdapter);
		((GridView) findViewById(R.id.album_picker_folder)).setAdapter(galleryAdapter);
		photoCount = photoAdapter.getCount();
		countText.setText(photoCount + "/9");
		handler = new AlbumPickerHandler(this);
		handler.bindCamera(findViewById(R.id.album_picker_camera));
		findViewById(R.id.album_picker_done).setOnClickListener(new DoneListener());
		// Routes the activity's results here, so a camera picture can join the picks.
		activity.activityResultCallback = new CameraResultListener();
		// A null folder name makes FolderLoader query every photo.
		String folder = (String) intent.getSerializableExtra("CoverInfo");
		new Thread(new FolderLoader(folder)).start();
	}

	/**
	 * Shows the album's photos, those already picked marked.
	 */
	public static void showFolder(WeShopAlbumView view, PhotoFolder folder) {
		for (int i = 0; i < folder.photoIds.size(); i++) {
			boolean picked = false;
			// A photo counts as picked if any type 1 entry has its path; the closing type 0 entry
			// never matches.
			for (int j = 0; j < view.photos.size(); j++)
				picked |= ((AlbumPhoto) view.photos.get(j)).type == 1
						&& folder.photoIds.get(i).equals(((AlbumPhoto) view.photos.get(j)).path);
			// checked gets one flag per photo id in the same order, which the adapter and
			// PickListener index by position.
			folder.checked.add(Boolean.valueOf(picked));
		}
		view.gallerySelection = folder;
		view.galleryAdapter.notifyDataSetChanged();
	}

	public static ArrayList getPhotos(WeShopAlbumView view) {
		return view.photos;
	}

	public static BaseActivity getActivity(WeShopAlbumView view) {
		return view.activity;
	}

	public static TextView getLimitView(WeShopAlbumView view) {
		return view.limitView;
	}

	public static Animation getShakeAnimation(WeShopAlbumView view) {
		return view.shakeAnimation;
	}

	public static String getCameraPath(WeShopAlbumView view) {
		return view.cameraPath;
	}

	public static void setCameraPath(WeShopAlbumView view, String path) {
		view.cameraPath = path;
	}

	public static PhotoFolder getGallerySelection(WeShopAlbumView view) {
		return view.gallerySelection;
	}

	public static BaseAdapter getGalleryAdapter(WeShopAlbumView view) {
		return view.galleryAdapter;
	}

	public static PickedPhotoAdapter getPhotoAdapter(WeShopAlbumView view) {
		return view.photoAdapter;
	}

	public static void setPhotoCount(WeShopAlbumView view, int count) {
		view.photoCount = count;
	}

	public static TextView getCountText(WeShopAlbumView view) {
		return view.countText;
	}

	private void addPhoto(String path) {
		// Inserts just before the last entry, so the type 0 entry stays at the end.
		photos.add(photos.size() - 1, new AlbumPhoto(1, path));
		photoCount = photoAdapter.getCount();
		countText.setText(photoCount + "/9");
		photoAdapter.notifyDataSetChanged();
	}

	/**
	 * Reads the paths of the album's pictures off the UI thread and hands them to the handler.
	 */
	private final class FolderLoader implements Runnable {
		private String name;

		FolderLoader(String name) {
			this.name = name;
		}

		public void run() {
			PhotoFolder folder = new PhotoFolder(name);
			Cursor cursor = activity.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media.DATA },
					name == null ? null : MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?",
					name == null ? null : new String[] { name }, null);
			// A null cursor leaves the folder empty, and it is still sent on.
			if (cursor != null) {
				while (cursor.moveToNext())
					folder.photoIds.add(cursor.getString(0));
				cursor.close();
			}
			handler.sendMessage(handler.obtainMessage(0, folder));
		}
	}

	/**
	 * The album's photos; a tap picks or unpicks one, nine at most.
	 */
	private final class FolderAdapter extends BaseAdapter {
		public int getCount() {
			return gallerySelection.photoIds.size();
		}

		public Object getItem(int position) {
			return gallerySelection.photoIds.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView image = new ImageView(activity);
			// Four cells to the screen width: at 720 pixels each cell is 180 by 180, and the image
			// is loaded at that size.
			int side = activity.screenWidth / 4;
			image.setLayoutParams(new AbsListView.LayoutParams(side, side));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Picked photos are dimmed to 40% opacity.
			image.setAlpha(((Boolean) gallerySelection.checked.get(position)).booleanValue() ? 0.4f : 1f);
			activity.imageLoader.loadImage(activity, (String) getItem(position), image, null, side, side, null, 5);
			image.setOnClickListener(new PickListener(position));
			return image;
		}
	}

	private final class PickListener implements View.OnClickListener {
		private int position;

		PickListener(int position) {
			this.position = position;
		}

		public void onClick(View v) {
			String path = (String) gallerySelection.photoIds.get(position);
			if (((Boolean) gallerySelection.checked.get(position)).booleanValue()) {
				// Scans down from size minus 2, so the closing type 0 entry is never removed and
				// each removal leaves the indices still to check unchanged; every entry with the
				// path is dropped.
				for (int i = photos.size() - 2; i >= 0; i--)
					if (path.equals(((AlbumPhoto) photos.get(i)).path))
						photos.remove(i);
				gallerySelection.checked.set(position, Boolean.FALSE);
				photoCount = photoAdapter.getCount();
				countText.setText(photoCount + "/9");
				photoAdapter.notifyDataSetChanged();
			} else if (photos.size() >= 10) {
				limitView.startAnimation(shakeAnimation);
				return;
			} else {
				gallerySelection.checked.set(position, Boolean.TRUE);
				addPhoto(path);
			}
			galleryAdapter.notifyDataSetChanged();
		}
	}

	private final class DoneListener implements View.OnClickListener {
		public void onClick(View v) {
			Intent data = new Intent();
			data.putParcelableArrayListExtra("SelectedPics", photos);
			activity.setResult(50000, data);
			activity.finish();
		}
	}

	/**
	 * A picture taken with the camera joins the picked photos while there is room.
	 */
	private final class CameraResultListener implements ActivityResultCallback {
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Fewer than ten entries means fewer than nine picks; the camera picture is added by
			// path only, and no gallery flag is set for it.
			if (requestCode == 50001 && resultCode == Activity.RESULT_OK && photos.size() < 10)
				addPhoto(cameraPath);
		}
	}
}
