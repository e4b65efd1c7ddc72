/*
 * Runs in the background to send one picked picture to the server, then on the UI thread sets that
 * picture's progress and refreshes the picture grid. The picture is taken from the view's adapter
 * when the task is built, so it is fixed before the task runs. Success adds the reply to the
 * view's uploaded list. Any other outcome sets progress to -1 and shows an alert.
 */
package unnamed;

import android.os.AsyncTask;

import java.net.URLEncoder;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopEvaluationView;

/**
 * Uploads the picked picture at index; once the server has it, its progress is 100 and its
 * stored pictures join the evaluation's uploads.
 */
public final class PicUploadTask extends AsyncTask {
	private WeShopEvaluationView view;
	private AlbumPhoto pic;

	public PicUploadTask(WeShopEvaluationView view, int index) {
		this.view = view;
		this.pic = WeShopEvaluationView.getPicAdapter(view).getPic(index);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			BaseActivity activity = WeShopEvaluationView.getActivity(view);
			// ApiClient encodes the file at pic.path, which is then URL-encoded into the PicData
			// parameter. Any exception on the way becomes a null result, which onPostExecute
			// reports as upload_failed.
			return new UploadedPic(HttpClient.request(activity, UrlConfig.getServerUrl(activity, "")
					+ "/weshop/upload/WsPicUpload." + UrlConfig.pageExtension + "?PicData="
					+ URLEncoder.encode(ApiClient.encodeFile(pic.path)) + UrlConfig.getCommonParams(activity),
					0, false, true));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		UploadedPic uploaded = (UploadedPic) result;
		BaseActivity activity = WeShopEvaluationView.getActivity(view);
		// A reply that reports success but lists no pictures still counts as a failure.
		if (uploaded != null && uploaded.status.success && uploaded.pictures.size() > 0) {
			pic.progress = 100;
			WeShopEvaluationView.getUploadedPics(view).add(uploaded);
		} else {
			pic.progress = -1;
			WeShopEvaluationView.showAlert(view, activity,
					uploaded == null ? activity.getString(R.string.upload_failed) : uploaded.status.message);
		}
		WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
	}
}
