/*
 * Shows a list of test entries read from a folder under the app's private files directory, with
 * the screen title and folder taken from the launching intent's extras. onCreate starts ad
 * loading, binds the header and back button, then runs MyTaskReadData once. The task fills
 * listTest in the background, and onPostExecute on the UI thread adds one row per entry, or a
 * single error row when listTest is null. Tapping a row opens AnswerActivity with that entry's
 * title and time, and with a folder path that nests the entry's folder under this screen's folder.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config.Config;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config.Constant;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.data.LoadDataFromFile;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.dialog.ProgressDialogLoading;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item.ItemList;

import java.io.File;
import java.util.ArrayList;

public class ChildActivity extends Activity {
	private String title;
	private String folder;
	private ViewGroup mContainerView;
	private TextView tvChildTitle;
	/**
	 * Written by doInBackground and read by onPostExecute. Null after loading means the read
	 * failed, and that selects the error row instead of the list.
	 */
	private ArrayList<ItemList> listTest = null;
	private ImageView ivBack;
	/**
	 * An AsyncTask instance can be executed only once, so this task serves a single onCreate; a
	 * recreated activity builds a new instance with its own field.
	 */
	private MyTaskReadData myTaskReadData = new MyTaskReadData();
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",
				true);
		StartAppAd.disableSplash();

		startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
			@Override
			public void onReceiveAd(Ad ad) {
				// show the loaded ad only occasionally
				int random = Config.getRandomIndex(0, 500);
				if (random == 0)
					startAppAd.showAd();
			}

			@Override
			public void onFailedToReceiveAd(Ad ad) {
			}
		});
		setContentView(R.layout.activity_child);
		// The launching intent must carry "title" and "folder" extras. folder is used twice: in
		// the file path read in the background and in the path passed on to AnswerActivity.
		title = getIntent().getExtras().getString("title");
		folder = getIntent().getExtras().getString("folder");

		mContainerView = (ViewGroup) findViewById(R.id.container);
		tvChildTitle = (TextView) findViewById(R.id.tvChildTitle);
		tvChildTitle.setText(title);
		ivBack = (ImageView) findViewById(R.id.ivChildTitle1);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Runs after the views are bound, because onPostExecute adds its rows to mContainerView.
		myTaskReadData.execute("");
	}

	private void taoList() {

		// Rows are added in the order getDataList returned the entries.
		for (int i = 0; i < listTest.size(); i++) {
			final ItemList itemList = listTest.get(i);
			addList(itemList);

		}
	}

	private void addList(final ItemList itemList) {
		// Passing the container with attach set to false gives the row the container's layout
		// params, while addView attaches it explicitly at the end.
		ViewGroup listView = (ViewGroup) LayoutInflater.from(ChildActivity.this)
				.inflate(R.layout.item_list, mContainerView, false);

		TextView tvTitleList = (TextView) listView
				.findViewById(R.id.tvTitleList);
		tvTitleList.setText(itemList.getTitle());
		listView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChildActivity.this,
						AnswerActivity.class);
				intent.putExtra("title", itemList.getTitle());
				// For example, folder "grammar" and an entry folder "unit1" give "grammar/unit1"
				// as AnswerActivity's folder.
				intent.putExtra("folder", folder + "/"
						+ itemList.getFolder());
				intent.putExtra("time", itemList.getTime());
				startActivity(intent);
			}
		});
		mContainerView.addView(listView);
	}

	private void addError() {
		ViewGroup errorView = (ViewGroup) LayoutInflater.from(
				ChildActivity.this).inflate(R.layout.item_error,
				mContainerView, false);
		mContainerView.addView(errorView);
	}

	private class MyTaskReadData extends AsyncTask<String, Void, Void> {
		private ProgressDialogLoading loadingDataProgressDialog;

		@Override
		protected void onPreExecute() {
			// Created on the UI thread before the background read starts, so the dialog covers the
			// whole load.
			loadingDataProgressDialog = new ProgressDialogLoading(
					ChildActivity.this);
			loadingDataProgressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... urls) {
			Log.v("", "folder: " + folder);
			// The path is getFilesDir()/<keyFolderName>/<folder>/ and keeps the trailing
			// separator.
			listTest = LoadDataFromFile.getDataList(ChildActivity.this,
					getFilesDir().getPath() + File.separator
							+ Constant.keyFolderName + File.separator + folder
							+ File.separator);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Both branches dismiss the dialog before adding views.
			if (listTest != null) {
				dismissLoadingDataProcessbar();
				taoList();
			} else {
				dismissLoadingDataProcessbar();
				addError();
			}

			super.onPostExecute(result);
		}

		private void dismissLoadingDataProcessbar() {
			// The null check covers the case where onPreExecute never created the dialog;
			// isShowing avoids dismissing one that is already closed.
			if (loadingDataProgressDialog != null
					&& loadingDataProgressDialog.isShowing()) {
				loadingDataProgressDialog.dismiss();
			}

		}

	}

}
