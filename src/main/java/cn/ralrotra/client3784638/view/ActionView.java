package cn.ralrotra.client3784638.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionCallback2;
import unnamed.ActionField;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionResult;
import unnamed.ActivityResultHandler;
import unnamed.ApiClient;
import unnamed.BuildFormRunnable;
import unnamed.CameraCaptureClickListener;
import unnamed.CatalogOption;
import unnamed.CatalogSpinnerListener;
import unnamed.CheckBoxChangeListener;
import unnamed.ClearImageClickListener;
import unnamed.ClearPhotoClickListener;
import unnamed.FormDataCollector;
import unnamed.FormItem;
import unnamed.HttpClient;
import unnamed.IgnoreEditorActionListener;
import unnamed.IgnoreEditorActionListenerSecond;
import unnamed.IgnoreEditorActionListenerThird;
import unnamed.ImageViewClickListener;
import unnamed.ItemSelection;
import unnamed.ListResult;
import unnamed.PickFileClickListener;
import unnamed.ProgressDialogHelper;
import unnamed.UrlConfig;

/**
 * A server form: one row per field and a row of buttons that submit it. Photo and file fields get
 * their picks back through the activity's results (request codes 1 and 3).
 */
public class ActionView extends ScrollView {
	public Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem actionItem;
	private ActionResult formData;
	private LinearLayout formLayout;
	private ArrayList formItems = new ArrayList();
	private ArrayList selections = new ArrayList();
	private boolean formBuilt;
	private boolean resultPending;
	private int pendingRequestCode;
	private int pendingResultCode;
	private Intent pendingData;
	private Uri photoUri;
	private Uri fileUri;
	private PhotoHolder photoHolder;
	private View filePickerView;
	private View fileInfoView;
	private TextView fileNameView;

	public static final class PhotoHolder {
		public ImageView photoView;
		public View removeButton;
	}

	public ActionView(Context context) {
		super(context);
	}

	public void setup(BaseActivity activity, ActionItem actionItem, ActionResult result, int shareType) {
		this.activity = activity;
		this.actionItem = actionItem;
		formData = result;
		formLayout = new LinearLayout(activity);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		formLayout.setPadding(16, 16, 16, 16);
		addView(formLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		activity.activityResultCallback = new ActivityResultHandler(this);
		activity.resumeCallback = new ActionCallback2(this, result);
		activity.formSaver = new FormDataCollector(this);
		handler.post(new BuildFormRunnable(this));
	}

	public static void addFieldView(ActionView v, LinearLayout layout, ActionField field, int index) {
		TextView label = new TextView(v.activity);
		label.setText(field.required ? field.label + " *" : field.label);
		layout.addView(label);
		View view;
		if (field.type.equals("select")) {
			view = new Spinner(v.activity);
		} else if (field.type.equals("checkbox")) {
			LinearLayout group = new LinearLayout(v.activity);
			group.setOrientation(LinearLayout.VERTICAL);
			for (int i = 0; i < field.options.size(); i++) {
				CheckBox box = new CheckBox(v.activity);
				box.setText(((CatalogOption) field.options.get(i)).label);
				box.setTag(field.options.get(i));
				box.setOnCheckedChangeListener(new CheckBoxChangeListener(v, field));
				group.addView(box);
			}
			view = group;
		} else if (field.type.equals("photo")) {
			Button take = new Button(v.activity);
			take.setText(R.string.form_take_photo);
			take.setOnClickListener(new CameraCaptureClickListener(v));
			layout.addView(take);
			v.photoHolder = new PhotoHolder();
			v.photoHolder.photoView = new ImageView(v.activity);
			layout.addView(v.photoHolder.photoView,
					new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Button remove = new Button(v.activity);
			remove.setText(R.string.form_remove);
			remove.setVisibility(GONE);
			remove.setOnClickListener(new ClearPhotoClickListener(v));
			v.photoHolder.removeButton = remove;
			view = remove;
		} else if (field.type.equals("file")) {
			Button pick = new Button(v.activity);
			pick.setText(R.string.form_pick_file);
			pick.setOnClickListener(new PickFileClickListener(v));
			layout.addView(pick);
			v.filePickerView = pick;
			LinearLayout info = new LinearLayout(v.activity);
			v.fileNameView = new TextView(v.activity);
			info.addView(v.fileNameView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			Button remove = new Button(v.activity);
			remove.setText(R.string.form_remove);
			remove.setOnClickListener(new ClearImageClickListener(v));
			info.addView(remove);
			info.setVisibility(GONE);
			v.fileInfoView = info;
			view = info;
		} else if (field.type.equals("image")) {
			ImageView image = new ImageView(v.activity);
			v.activity.imageLoader.loadImage(v.activity, ApiClient.resolveImageUrl(v.activity, field.sourceId, 0, 0), image,
					v.activity.defaultImage, 0, 0, null, 0);
			image.setOnClickListener(new ImageViewClickListener(v, field));
			view = image;
		} else {
			EditText edit = new EditText(v.activity);
			edit.setText(field.value);
			if (field.type.equals("textarea")) {
				edit.setMinLines(3);
				edit.setOnEditorActionListener(new IgnoreEditorActionListenerThird(v));
			} else if (field.type.equals("number")) {
				edit.setInputType(InputType.TYPE_CLASS_NUMBER);
				edit.setOnEditorActionListener(new IgnoreEditorActionListenerSecond(v));
			} else {
				edit.setSingleLine();
				edit.setOnEditorActionListener(new IgnoreEditorActionListener(v));
			}
			view = edit;
		}
		FormItem item = new FormItem(field, view);
		if (view instanceof Spinner) {
			ArrayList labels = new ArrayList();
			for (int i = 0; i < item.options.size(); i++)
				labels.add(((CatalogOption) item.options.get(i)).label);
			ArrayAdapter adapter = new ArrayAdapter(v.activity, R.layout.catalogspinneritem, labels);
			adapter.setDropDownViewResource(R.layout.catalogspinneritem);
			((Spinner) view).setAdapter(adapter);
		}
		if (view.getParent() == null)
			layout.addView(view);
		v.formItems.add(item);
	}

	/**
	 * Once every field exists, each dropdown with a parent is refilled whenever its parent's
	 * choice changes.
	 */
	public static void finishFields(ActionView v) {
		for (int i = 0; i < v.formItems.size(); i++) {
			FormItem item = (FormItem) v.formItems.get(i);
			for (int j = 0; j < v.formItems.size() && !item.field.parentName.equals(""); j++) {
				FormItem parent = (FormItem) v.formItems.get(j);
				if (parent.field.name.equals(item.field.parentName) && parent.view instanceof Spinner)
					((Spinner) parent.view).setOnItemSelectedListener(new CatalogSpinnerListener(v, item, parent));
			}
		}
	}

	/**
	 * Shows each field's label and value, without editing.
	 */
	public static void buildContent(ActionView v, LinearLayout layout, ActionResult data) {
		for (int i = 0; i < data.fields.size(); i++) {
			ActionField field = (ActionField) data.fields.get(i);
			TextView text = new TextView(v.activity);
			text.setText(field.label + "：" + field.value);
			layout.addView(text);
		}
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && photoHolder != null) {
			File file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + activity.getPackageName()
					+ "/files/camera.jpg");
			photoUri = Uri.fromFile(file);
			photoHolder.photoView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
			photoHolder.removeButton.setVisibility(VISIBLE);
		} else if (requestCode == 3 && fileInfoView != null && data != null && data.getData() != null) {
			fileUri = data.getData();
			fileNameView.setText(fileUri.getLastPathSegment());
			filePickerView.setVisibility(GONE);
			fileInfoView.setVisibility(VISIBLE);
		}
	}

	/**
	 * Posts the values of the given fields with the button's action, a photo or file field as its
	 * file's content in Base64; the server's message is shown as a toast on success and as the
	 * error dialog otherwise.
	 */
	public static void submitForm(final ActionView v, final Context context, ActionItem button, ArrayList fields) {
		final StringBuilder url = new StringBuilder(UrlConfig.getServerUrl(context, v.actionItem.host));
		url.append("/action/Submit.").append(UrlConfig.pageExtension).append("?ZID=").append(v.actionItem.zid)
				.append("&ActionID=").append(v.actionItem.actionId).append("&ButtonID=").append(button.actionId)
				.append("&SourceID=").append(v.actionItem.sourceId);
		for (int i = 0; i < v.formItems.size(); i++) {
			FormItem item = (FormItem) v.formItems.get(i);
			if (fields.contains(item.field))
				url.append("&").append(URLEncoder.encode(item.field.name)).append("=")
						.append(URLEncoder.encode(fieldValue(v, item)));
		}
		url.append(UrlConfig.getCommonParams(context)).append(v.actionItem.actionParam).append(button.actionParam);
		final ProgressDialogHelper progress = ProgressDialogHelper.create(context);
		progress.show();
		new Thread(new Runnable() {
			public void run() {
				ListResult status = null;
				try {
					status = new ListResult(HttpClient.request(context, url.toString(), 0, false, true).getJsonField("StatusInfo"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				final ListResult result = status;
				v.handler.post(new Runnable() {
					public void run() {
						progress.dismiss();
						if (result == null)
							ActionLauncher.showError(v.activity, v.activity.getString(R.string.error_server), null);
						else if (!result.success)
							ActionLauncher.showError(v.activity, result.message, result);
						else
							Toast.makeText(v.activity, result.message, Toast.LENGTH_LONG).show();
					}
				});
			}
		}).start();
	}

	private static String fieldValue(ActionView v, FormItem item) {
		if (item.view instanceof EditText)
			return ((EditText) item.view).getText().toString();
		if (item.view instanceof Spinner) {
			int position = ((Spinner) item.view).getSelectedItemPosition();
			return position >= 0 && position < item.options.size() ? ((CatalogOption) item.options.get(position)).value : "";
		}
		if (item.field.type.equals("checkbox")) {
			for (int i = 0; i < v.selections.size(); i++)
				if (((ItemSelection) v.selections.get(i)).fieldName.equals(item.field.name))
					return ((ItemSelection) v.selections.get(i)).values;
		} else if (item.field.type.equals("photo") && v.photoUri != null) {
			return fileData(v.photoUri);
		} else if (item.field.type.equals("file") && v.fileUri != null) {
			return fileData(v.fileUri);
		}
		return "";
	}

	/**
	 * The file's content in Base64, as pictures are uploaded; empty when it can't be read.
	 */
	private static String fileData(Uri uri) {
		try {
			return ApiClient.encodeFile(uri.getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static BaseActivity getActivity(ActionView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(ActionView v) {
		return v.actionItem;
	}

	public static ActionResult getFormData(ActionView v) {
		return v.formData;
	}

	public static LinearLayout getFormLayout(ActionView v) {
		return v.formLayout;
	}

	public static ArrayList getFormItems(ActionView v) {
		return v.formItems;
	}

	public static ArrayList getSelections(ActionView v) {
		return v.selections;
	}

	public static boolean isFormBuilt(ActionView v) {
		return v.formBuilt;
	}

	public static void setFormBuilt(ActionView v, Boolean built) {
		v.formBuilt = built.booleanValue();
	}

	public static boolean isResultPending(ActionView v) {
		return v.resultPending;
	}

	public static void setResultPending(ActionView v, Boolean pending) {
		v.resultPending = pending.booleanValue();
	}

	public static int getPendingRequestCode(ActionView v) {
		return v.pendingRequestCode;
	}

	public static void setPendingRequestCode(ActionView v, int code) {
		v.pendingRequestCode = code;
	}

	public static int getPendingResultCode(ActionView v) {
		return v.pendingResultCode;
	}

	public static void setPendingResultCode(ActionView v, int code) {
		v.pendingResultCode = code;
	}

	public static Intent getPendingData(ActionView v) {
		return v.pendingData;
	}

	public static void setPendingData(ActionView v, Intent data) {
		v.pendingData = data;
	}

	public static void setPhotoUri(ActionView v, Uri uri) {
		v.photoUri = uri;
	}

	public static PhotoHolder getPhotoHolder(ActionView v) {
		return v.photoHolder;
	}

	public static void setFileUri(ActionView v, Uri uri) {
		v.fileUri = uri;
	}

	public static View getFilePickerView(ActionView v) {
		return v.filePickerView;
	}

	public static View getFileInfoView(ActionView v) {
		return v.fileInfoView;
	}
}
