/*
 * Runs the evaluation form for one action item. bind wires the character watcher, the picture
 * picker, the submit button, and the resume and activity-result callbacks. It then calls
 * bindContent, which sets the title and collects the names of the phone's picture albums. Helper
 * classes for picking, uploading and submitting reach the form through the static accessors. They
 * share the cover, selected and uploaded picture lists held here. getOrderParams turns the item
 * and the rating into the submitted parameters.
 */
package cn.ralrotra.client3784638.view;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.EvaluationDialogDismissListener;
import unnamed.EvaluationRefresher;
import unnamed.PicGridAdapter;
import unnamed.PicPickClickListener;
import unnamed.PicSelectResultListener;
import unnamed.RemainingCharsWatcher;
import unnamed.SubmitClickListener;

/**
 * Evaluates what the action item names: a rating, up to 140 characters and pictures from the
 * phone's albums, uploaded as soon as they are picked.
 */
public class WeShopEvaluationView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem content;
	private Handler uiHandler = new Handler();
	private ArrayList coverList = new ArrayList();
	private ArrayList selectedPics = new ArrayList();
	private ArrayList uploadedPics = new ArrayList();
	private PicGridAdapter picAdapter;
	private InputMethodManager inputManager;
	private RatingBar ratingBar;
	private EditText messageInput;
	private TextView limitView;

	public WeShopEvaluationView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_evaluation, this);
		ratingBar = (RatingBar) findViewById(R.id.evaluation_rating);
		messageInput = (EditText) findViewById(R.id.evaluation_message);
		limitView = (TextView) findViewById(R.id.evaluation_limit);
	}

	public void bind(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The watcher is added before the text is cleared, so it already runs once for the empty
		// text.
		messageInput.addTextChangedListener(new RemainingCharsWatcher(this));
		messageInput.setText("");
		findViewById(R.id.evaluation_single_pic).setOnClickListener(new PicPickClickListener(this));
		findViewById(R.id.evaluation_submit).setOnClickListener(new SubmitClickListener(this, item));
		activity.resumeCallback = new EvaluationRefresher(this);
		activity.activityResultCallback = new PicSelectResultListener(this);
		bindContent(this, item);
	}

	/**
	 * Shows the title of the item and reads the names of the phone's picture albums again.
	 */
	public static void bindContent(WeShopEvaluationView view, ActionItem content) {
		view.content = content;
		// An empty title falls back to the default evaluate title; a null title would throw here.
		view.activity.setTitleBar(content.title.equals("") ? view.activity.getString(R.string.evaluate_title)
				: content.title, null);
		// Cleared before querying, so a null cursor leaves an empty list rather than stale names.
		view.coverList.clear();
		Cursor cursor = view.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null, null);
		if (cursor == null)
			return;
		// Each picture row yields its album name. Each name is kept once, in order of first
		// appearance, and null names are skipped.
		while (cursor.moveToNext()) {
			String name = cursor.getString(0);
			// contains scans the whole list, so the cost grows with the number of pictures times
			// the number of albums.
			if (name != null && !view.coverList.contains(name))
				view.coverList.add(name);
		}
		cursor.close();
	}

	public static ActionItem getContent(WeShopEvaluationView view) {
		return view.content;
	}

	public static BaseActivity getActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopEvaluationView view) {
		return view.uiHandler;
	}

	public static void showAlert(WeShopEvaluationView view, Context context, String message) {
		// The context argument is ignored; the dialog is shown on the bound activity, with its
		// dismissal handed to EvaluationDialogDismissListener.
		ActionLauncher.showError(view.activity, message, null, new EvaluationDialogDismissListener(view));
	}

	public static ArrayList getCoverList(WeShopEvaluationView view) {
		return view.coverList;
	}

	public static ArrayList getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView view, ArrayList pics) {
		view.selectedPics = pics;
	}

	public static ArrayList getUploadedPics(WeShopEvaluationView view) {
		return view.uploadedPics;
	}

	public static PicGridAdapter getPicAdapter(WeShopEvaluationView view) {
		return view.picAdapter;
	}

	public static void setPicAdapter(WeShopEvaluationView view, PicGridAdapter adapter) {
		view.picAdapter = adapter;
	}

	public static View getSinglePicView(WeShopEvaluationView view) {
		// Looked up again on every call rather than cached in a field.
		return view.findViewById(R.id.evaluation_single_pic);
	}

	public static GridView getPicGallery(WeShopEvaluationView view) {
		return (GridView) view.findViewById(R.id.gallery);
	}

	public static View getContentLayout(WeShopEvaluationView view) {
		return view.findViewById(R.id.evaluation_content);
	}

	public static TextView getLimitView(WeShopEvaluationView view) {
		return view.limitView;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView view) {
		return view.inputManager;
	}

	public static EditText getMessageInput(WeShopEvaluationView view) {
		return view.messageInput;
	}

	public static boolean isRated(WeShopEvaluationView view) {
		// An untouched bar reads 0, so this stays false until the user gives a rating.
		return view.ratingBar.getRating() > 0;
	}

	/**
	 * What is evaluated, as the item names it, and the rating given.
	 */
	public static String getOrderParams(WeShopEvaluationView view) {
		// The rating is cut to an int: actionParam "a=1" with 3.5 stars gives "a=1&Score=3".
		return view.content.actionParam + "&Score=" + (int) view.ratingBar.getRating();
	}
}
