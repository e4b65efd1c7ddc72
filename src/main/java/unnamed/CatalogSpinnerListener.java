/*
 * Implements a dependent drop-down. Each selection starts a new thread that builds the catalog URL
 * from the view's ActionItem, the target field's catalog id and the chosen parent value, then
 * parses the reply as a CatalogResponse. Results reach the UI only through actionView.handler. A
 * failed status or any exception becomes a toast, and a successful reply replaces item's options
 * and adapter. When item's view is not a Spinner, a successful reply changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.ActionView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * When a value is picked in parentItem's spinner, fetches the matching catalog from the server and
 * refills item's spinner with the returned options.
 */
public final class CatalogSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
	/**
	 * Package-visible so that ShowErrorRunnable and ShowMessageRunnable can reach the activity
	 * through it.
	 */
	final ActionView actionView;
	private FormItem item;
	private FormItem parentItem;

	public CatalogSpinnerListener(ActionView view, FormItem item, FormItem parentItem) {
		this.actionView = view;
		this.item = item;
		this.parentItem = parentItem;
	}

	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// Every selection gets its own thread, so quick successive picks can have several requests
		// in flight, and their replies are applied in the order they finish.
		new Thread(new Runnable() {
			public void run() {
				try {
					BaseActivity baseActivity = ActionView.getActivity(actionView);
					int zID = ActionView.getActionItem(actionView).zid;
					int actionID = ActionView.getActionItem(actionView).actionId;
					String catalogID = item.field.catalogId;
					// The selected position indexes parentItem's options, so they must stay in the same
					// order as that spinner's adapter.
					String catalogValue = ((CatalogOption) parentItem.options.get(position)).value;
					String sourceID = ActionView.getActionItem(actionView).sourceId;
					String actionParam = ActionView.getActionItem(actionView).actionParam;
					ActionItem actionItem = ActionView.getActionItem(actionView);
					// For example, ActionID 5, ZID 7 and CataLogID 3 give
					// /action/Catalog.<extension>?ActionID=5&ZID=7&CataLogID=3, followed by the
					// common parameters and then the optional SourceID, CataValue and actionParam.
					StringBuilder url = new StringBuilder();
					url.append(UrlConfig.getServerUrl(baseActivity, actionItem.host));
					url.append("/action/Catalog");
					url.append(".");
					url.append(UrlConfig.pageExtension);
					url.append("?ActionID=");
					url.append(actionID);
					url.append("&ZID=");
					url.append(zID);
					url.append("&CataLogID=");
					url.append(catalogID);
					url.append(UrlConfig.getCommonParams(baseActivity));
					// SourceID and CataValue are added only when non-null, and only the catalog
					// value is URL-encoded; actionParam is appended as is, so it has to carry its
					// own & separators.
					if (sourceID != null) {
						url.append("&SourceID=");
						url.append(sourceID);
					}
					if (catalogValue != null) {
						url.append("&CataValue=");
						url.append(URLEncoder.encode(catalogValue));
					}
			
					if (actionParam != null) {
						url.append(actionParam);
					}
			
					CatalogResponse response = new CatalogResponse(HttpClient.request(baseActivity, url.toString(),
							actionItem.cacheTime, actionItem.cacheTime >= 0, false));
			
					if (!response.status.success) {
						actionView.handler.post(new ShowMessageRunnable(CatalogSpinnerListener.this, response.status.message));
				
					} else if (item.view instanceof Spinner) {
						// The spinner and its options change on the UI thread.
						actionView.handler.post(new Runnable() {
							public void run() {
								Spinner spinner = (Spinner)item.view;
				
								// item.options is cleared and refilled in place, and the labels
								// are collected in the same order, so a spinner position always
								// indexes the matching option.
								int size = response.options.size();
								ArrayList options = item.options;
								options.clear();
								List<String> optionsList = new ArrayList<String>();
								for (int i = 0; i < size; i++) {
									options.add(response.options.get(i));
									optionsList.add(((CatalogOption)response.options.get(i)).label);
								}
				
								ArrayAdapter<String> adapter = new ArrayAdapter<String>
									(ActionView.getActivity(actionView), R.layout.catalogspinneritem, optionsList.toArray(new String[0]));
								adapter.setDropDownViewResource(R.layout.catalogspinneritem);
								spinner.setAdapter(adapter);
							}
						});
					}

				} catch (Exception e) {
					actionView.handler.post(new ShowErrorRunnable(CatalogSpinnerListener.this, e));
				}
		
			}
		}).start();
	}

	/**
	 * Clearing the parent selection leaves item's current options untouched.
	 */
	public final void onNothingSelected(AdapterView parent) {}
}
