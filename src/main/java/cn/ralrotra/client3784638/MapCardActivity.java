/*
 * Adds a MapCardHeaderView over whatever BaseActivity placed from the intent, and keeps the card
 * data taken from the "mapitem" extra. The static getters and setters let helper classes store the
 * child views they build and read them back. loadCard posts a MapCardLoader on the handler, so the
 * loading runs later on the thread that created the activity, not inside the caller.
 */
package cn.ralrotra.client3784638;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCardHeaderView;
import unnamed.MapCardLoader;
import unnamed.PhotoInfo;

/**
 * The card of a place on the map: its photo, name, address, description and phone, which a tap
 * dials.
 */
public class MapCardActivity extends BaseActivity {
	private PhotoInfo cardInfo;
	private ImageView photoView;
	private TextView nameView;
	private TextView addressView;
	private TextView descriptionView;
	private TextView phoneView;
	private RelativeLayout phoneLayout;
	/**
	 * Bound to the thread that constructed the activity, which is where loadCard's work runs.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the header view is built, so the header and the loader can get the card data
		// through getCardInfo.
		cardInfo = (PhotoInfo) getIntent().getSerializableExtra("mapitem");
		mainLayout.addView(new MapCardHeaderView(this, this), new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	public static void loadCard(MapCardActivity activity) {
		// Posts rather than runs, so the caller returns before the card is filled in.
		activity.handler.post(new MapCardLoader(activity));
	}

	public static PhotoInfo getCardInfo(MapCardActivity activity) {
		return activity.cardInfo;
	}

	public static int getImageWidth(MapCardActivity activity) {
		return activity.screenWidth;
	}

	/**
	 * The image is full-width at half the width's height, using integer division: a 720 pixel
	 * screen gives 720 by 360, and 721 gives 721 by 360.
	 */
	public static int getImageHeight(MapCardActivity activity) {
		return activity.screenWidth / 2;
	}

	public static ImageView getPhotoView(MapCardActivity activity) {
		return activity.photoView;
	}

	/**
	 * These setters are the only way the private view fields get values; each getter returns null
	 * until its setter has been called.
	 */
	public static void setPhotoView(MapCardActivity activity, ImageView view) {
		activity.photoView = view;
	}

	public static TextView getNameView(MapCardActivity activity) {
		return activity.nameView;
	}

	public static void setNameView(MapCardActivity activity, TextView view) {
		activity.nameView = view;
	}

	public static TextView getAddressView(MapCardActivity activity) {
		return activity.addressView;
	}

	public static void setAddressView(MapCardActivity activity, TextView view) {
		activity.addressView = view;
	}

	public static TextView getDescriptionView(MapCardActivity activity) {
		return activity.descriptionView;
	}

	public static void setDescriptionView(MapCardActivity activity, TextView view) {
		activity.descriptionView = view;
	}

	public static TextView getPhoneView(MapCardActivity activity) {
		return activity.phoneView;
	}

	public static void setPhoneView(MapCardActivity activity, TextView view) {
		activity.phoneView = view;
	}

	public static RelativeLayout getPhoneLayout(MapCardActivity activity) {
		return activity.phoneLayout;
	}

	public static void setPhoneLayout(MapCardActivity activity, RelativeLayout layout) {
		activity.phoneLayout = layout;
	}
}
