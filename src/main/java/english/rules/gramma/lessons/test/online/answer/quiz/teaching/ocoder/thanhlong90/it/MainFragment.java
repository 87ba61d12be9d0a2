/*
 * Builds a screen that lists lesson packages loaded in the background, downloads and unpacks each
 * one into the app's private files folder, and fills the side drawer with a quick menu. On view
 * creation, MyTaskLoadList fills listTest off the main thread, and its onPostExecute adds one row
 * per item, or one error row, to mContainerView. A row whose folder already holds list.xml opens
 * ChildActivity. Otherwise a click registers a broadcast receiver keyed by the folder name and
 * starts TaskDownload, which reports progress through broadcasts with that same action. Only the
 * three-argument constructor sets context, listView, drawerLayout and urlDownload, which every
 * later step reads.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config.AnimationMenu;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config.Constant;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.data.LoadDataFromServer;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.dialog.DialogThanks;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.dialog.ProgressDialogLoading;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.download.DecompressZip;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item.ItemList;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item.ItemMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class MainFragment extends Fragment {
	/**
	 * Holds the inflated container that every content row is appended to; it stays null until
	 * onCreateView runs.
	 */
	private ViewGroup mContainerView = null;
	/**
	 * Filled by the background load; if it is still null afterwards, onPostExecute adds an error
	 * row instead of lesson rows.
	 */
	private List<ItemList> listTest = null;
	/**
	 * An AsyncTask instance may be executed only once, so onCreateView must run only once for a
	 * given fragment.
	 */
	private MyTaskLoadList myTask = new MyTaskLoadList();

	private DrawerLayout drawerLayout;
	private ListView listView;
	private MenuActivity context;
	/**
	 * Root of the app's internal files directory; lesson data lives below it in the
	 * Constant.keyFolderName folder.
	 */
	private String urlDownload;

	// Menu level 1
	private ImageView menuQuick;
	private ImageView ivAppOther;

	private ItemMenuListAdapter itemMenuListAdapter;

	// Menu level 3
	private ArrayList<String> arrayGrammar;
	private ArrayList<String> arrayOther;
	private ArrayList<String> arrayContact;
	private AnimationMenu animationMenuGrammar;
	private AnimationMenu animationMenuOther;
	private AnimationMenu animationMenuContact;
	private DialogThanks dialogThanks;

	/**
	 * Leaves context, drawer and list unset, and onCreateView needs all of them, so only the other
	 * constructor gives a fragment that can build its view.
	 */
	public MainFragment() {
	}

	/**
	 * Lint is silenced for a fragment constructor that takes arguments; values kept in fields here
	 * are not part of any saved arguments bundle.
	 */
	@SuppressLint("ValidFragment")
	public MainFragment(DrawerLayout drawerLayout, ListView listView,
			MenuActivity context) {
		this.context = context;
		this.listView = listView;
		this.drawerLayout = drawerLayout;
		// Downloads and the list.xml existence checks both build their paths from this root.
		urlDownload = context.getFilesDir().getPath();
		Log.v("", "urlDownload: " + urlDownload);
		// The menu string lists are built here, before onCreateView, because the drawer adapter
		// created later reads them when it draws its row.
		createFunctionMenu();
	}

	/**
	 * Delegates to Fragment.instantiate with no arguments bundle, so the named fragment is created
	 * through its empty constructor.
	 */
	public static Fragment instantiate(Context context, String fname) {
		return instantiate(context, fname, null);
	}

	/**
	 * Returns view containing the sections. Will be null until onCreateView()
	 * is called.
	 */
	public View getContainer() {
		return mContainerView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to container; the framework adds the returned view itself.
		final View rootView = inflater.inflate(R.layout.activity_main,
				container, false);

		mContainerView = (ViewGroup) rootView.findViewById(R.id.container);

		// Evt menu
		menuQuick = (ImageView) rootView.findViewById(R.id.ivIconTitle1);
		menuQuick.setVisibility(View.VISIBLE);
		menuQuick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The drawer is opened on the ListView that createMenu fills with the quick menu.
				drawerLayout.openDrawer(listView);
			}
		});
		ivAppOther = (ImageView) rootView.findViewById(R.id.ivIconTitle2);
		ivAppOther.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		try {
			dialogThanks = new DialogThanks(context);
		} catch (Exception e) {
		}

		// Create menu
		createMenu();
		// Starts the background load only after mContainerView exists, because onPostExecute
		// appends rows to it.
		myTask.execute("");
		return rootView;
	}

	/**
	 * Create list
	 */
	private void taoList() {
		// Called only when listTest is non-null; each item becomes one download row, in list
		// order.
		for (int i = 0; i < listTest.size(); i++) {
			ItemList itemList = listTest.get(i);
			addList(itemList);
		}
	}

	/**
	 * Add title
	 */
	private void addTitle(final ItemList itemList) {
		// Item title
		ViewGroup titleView = (ViewGroup) LayoutInflater.from(context)
				.inflate(R.layout.item_title, mContainerView, false);

		TextView tvTitle = (TextView) titleView.findViewById(R.id.tvTitle);
		tvTitle.setText(itemList.getTitle());

		mContainerView.addView(titleView);
	}

	/**
	 * Add list
	 */
	private void addList(final ItemList itemList) {
		// Item title
		ViewGroup listView = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.item_download, mContainerView, false);

		TextView tvTitleList = (TextView) listView
				.findViewById(R.id.tvTitleDownload);
		tvTitleList.setText(itemList.getTitle());

		TextView tvDownload = (TextView) listView.findViewById(R.id.tvDownload);
		final ImageView ivDownload = (ImageView) listView
				.findViewById(R.id.ivDownload);

		// Event
		boolean flagDownloaded = checkFileExists(urlDownload + File.separator
				+ Constant.keyFolderName + File.separator + itemList.getFolder()
				+ File.separator + "list.xml");
		// A list.xml inside the item's folder marks a finished, unpacked download, and it decides
		// whether a click opens the lessons or offers a download.
		if (flagDownloaded) {
			ivDownload.setImageResource(R.drawable.ic_true);
			listView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					startChildActivity(itemList.getTitle(), itemList.getFolder());
				}
			});

		} else {
			ivDownload.setImageResource(R.drawable.ic_download);
			listView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Checked again at click time because a download started by an earlier click
					// may have finished after the row was built.
					boolean flagDownloaded = checkFileExists(urlDownload
							+ File.separator + Constant.keyFolderName
							+ File.separator + itemList.getFolder()
							+ File.separator + "list.xml");

					if (flagDownloaded) {
						startChildActivity(itemList.getTitle(),
								itemList.getFolder());
					} else {
						// Create and register receiver
						BroadcastReceiver mReceiver = new BroadcastReceiver() {

							@Override
							public void onReceive(Context context, Intent intent) {
								try {
									// The percent arrives as a float and is truncated, so 37.8
									// becomes 37 and is shown as "37%".
									int values = (int) intent.getExtras()
											.getFloat("percent");
									// 101 = download finished, 102 = download failed
									if (String.valueOf(values)
											.equals("101")) {
										tvDownload.setVisibility(View.INVISIBLE);
										ivDownload
												.setImageResource(R.drawable.ic_true);
										ivDownload
												.setVisibility(View.VISIBLE);
										// On a final status the receiver removes itself, which
										// stops it from receiving any further broadcasts for this
										// folder.
										context.unregisterReceiver(this);
									}else 	if (String.valueOf(values)
											.equals("102")) {
										tvDownload.setVisibility(View.INVISIBLE);
										ivDownload
												.setImageResource(R.drawable.ic_false);
										ivDownload
												.setVisibility(View.VISIBLE);
										context.unregisterReceiver(this);
									}else {
										// Any other value is an in-progress percentage: the icon
										// is hidden and the text takes its place.
										ivDownload.setVisibility(View.INVISIBLE); 
										tvDownload.setVisibility(View.VISIBLE);
										tvDownload.setText(values+"%");
									}
								} catch (Exception e) {
								}
							}
						};

						// The action is the item's folder name, the same action TaskDownload sets
						// on its intents, so each row hears only its own download.
						IntentFilter f = new IntentFilter();
						f.addAction(itemList.getFolder());
						context.registerReceiver(mReceiver, f);

						// Download
						TaskDownload taskDownload = new TaskDownload(
								"http://downloads.example/lessons/" + itemList.getFolder()
										+ ".zip", itemList
										.getFolder());
						// The string argument is not read; the task uses the url and folder given
						// to its constructor.
						taskDownload.execute("");
					}
				}
			});
		}
		mContainerView.addView(listView);
	}
	

	/**
	 * Add references
	 */
	private void addReferences(final ItemList itemList) {
		// Item title
		ViewGroup listView = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.item_list, mContainerView, false);

		TextView tvTitleList = (TextView) listView
				.findViewById(R.id.tvTitleList);
		// Clicking opens ReferencesActivity with this item's folder and title as extras.
		tvTitleList.setText(itemList.getTitle());

		// Event
		listView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Start references activity
				Intent intent = new Intent(context, ReferencesActivity.class);
				intent.putExtra("folder", itemList.getFolder());
				intent.putExtra("title", itemList.getTitle());
				startActivity(intent);
			}
		});

		mContainerView.addView(listView);
	}

	/**
	 * Add error view
	 */
	private void addError() {
		ViewGroup errorView = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.item_error, mContainerView, false);
		// Shown instead of the lesson rows when the list could not be loaded.
		mContainerView.addView(errorView);
	}

	/**
	 * Check file exists
	 */
	private boolean checkFileExists(String urlFile) {
		// True for either a file or a directory at that path.
		File file = new File(urlFile);
		return file.exists();
	}

	/**
	 * Start child activity
	 */
	private void startChildActivity(String title, String folder) {
		// Start child activity
		Intent intent = new Intent(context, ChildActivity.class);
		intent.putExtra("title", title);
		// ChildActivity receives the item's title and folder name as extras.
		intent.putExtra("folder", folder);
		startActivity(intent);
	}

	/**
	 * Tao danh muc quick menu
	 */
	private void createFunctionMenu() {
		// Test
		arrayGrammar = new ArrayList<String>();
		// Entries are read back by position: setListenerMenu uses the clicked child's index into
		// these lists, for example arrayGrammar.get(0) as the activity title.
		arrayGrammar.add(context.getString(R.string.menu_content_test_1));

		// Other app
		arrayOther = new ArrayList<String>();
		arrayOther.add(context.getString(R.string.menu_content_app_other_1));
		arrayOther.add(context.getString(R.string.menu_content_app_other_2));

		// Contact
		arrayContact = new ArrayList<String>();
		arrayContact.add(context.getString(R.string.menu_content_contact_1));
		arrayContact.add(context.getString(R.string.menu_content_contact_2));
		arrayContact.add(context.getString(R.string.menu_content_contact_3));
		arrayContact.add(context.getString(R.string.menu_content_contact_4));
	}

	/**
	 * Khoi tao danh muc quick menu
	 */
	private void createSectionAndChild(ViewGroup containerMenu) {
		// The ids 1, 2 and 3 travel with each child row and choose the branch in setListenerMenu.
		createSection(containerMenu, animationMenuGrammar,
				context.getString(R.string.menu_title_test),
				R.drawable.ic_test, arrayGrammar, 1);
		createSection(containerMenu, animationMenuOther,
				context.getString(R.string.menu_title_app_other),
				R.drawable.ic_app_other, arrayOther, 2);
		createSection(containerMenu, animationMenuContact,
				context.getString(R.string.menu_title_contact),
				R.drawable.ic_contact, arrayContact, 3);

	}

	/**
	 * Create section
	 */
	private void createSection(ViewGroup containerMenu,
			AnimationMenu animationMenu, String title, int idIconSection,
			ArrayList<String> listChild, int idMenu) {
		// Each section is a header with an icon plus an area holding its child rows; AnimationMenu
		// gets the header, that area and the arrow icon.
		ViewGroup vgSection = (ViewGroup) LayoutInflater.from(context)
				.inflate(R.layout.item_menu_section, containerMenu, false);

		// Title selection
		TextView tvTitle = (TextView) vgSection
				.findViewById(R.id.tvTitleSection);
		tvTitle.setText(title);

		// Icon section
		ImageView ivSecsion = (ImageView) vgSection
				.findViewById(R.id.ivSelection);
		ivSecsion.setImageResource(idIconSection);

		RelativeLayout layoutSection = (RelativeLayout) vgSection
				.findViewById(R.id.layoutSection);
		LinearLayout vgScrool = (LinearLayout) vgSection
				.findViewById(R.id.layoutSectionItem);
		ImageView ivIconScroll = (ImageView) vgSection
				.findViewById(R.id.ivIconScroll);

		// Add all item
		if (listChild != null) {

			// The loop index becomes idItem, so the order of each list must match the index
			// branches in setListenerMenu.
			for (int i = 0; i < listChild.size(); i++) {
				// Add item to chil menu
				addItemSectionMenu(vgScrool, listChild.get(i), idMenu, i);
			}

		}

		// Event
		animationMenu = new AnimationMenu(layoutSection, vgScrool, ivIconScroll);

		// Sections are appended in call order, so the test section appears first and contact last.
		containerMenu.addView(vgSection);

	}

	/**
	 * Add item menu
	 */
	private void addItemSectionMenu(ViewGroup vg, String titleItem,
			final int idMenu, final int idItem) {
		// Item child menu
		ViewGroup vgItem = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.item_menu_child, vg, false);

		// Title item child
		TextView tvTitleItemChild = (TextView) vgItem
				.findViewById(R.id.tvTitleChild);
		tvTitleItemChild.setText(titleItem);

		// Listener
		vgItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The ids are captured as final values when the row is built, so each click
				// reports its own section and position.
				setListenerMenu(idMenu, idItem);
			}
		});
		vg.addView(vgItem);
	}

	/**
	 * Add lisener fuction menu
	 */
	private void setListenerMenu(int idMenu, int idItem) {
		Log.v("", "idMenu: " + idMenu);

		Log.v("", "idItem: " + idItem);

		// The drawer closes on every menu click, including indices that have no action.
		drawerLayout.closeDrawer(listView);

		// Section 1 opens the grammar reference folder titled with the clicked entry, section 2
		// reacts only to index 0 by showing the thanks dialog, and section 3 opens the contact
		// screen with a mail address and subject chosen by index.
		if (idMenu == 1) {
			Intent intent = new Intent(context, ReferencesActivity.class);
			intent.putExtra("folder", "grammar");
			intent.putExtra("title", arrayGrammar.get(idItem));
			startActivity(intent);
		} else if (idMenu == 2) {
			if (idItem == 0) {
				dialogThanks.show();
			}
		} else if (idMenu == 3) {
			// Suport
			if (idItem == 0) {
				Intent intent = new Intent(context, ContactActivity.class);
				intent.putExtra("mail", "support@contact.example");
				intent.putExtra("subject", context.getString(R.string.app_name)+" -  Suport Team");
				startActivity(intent);
			} else 
			// Admin mobile
			if (idItem == 1) {
				Intent intent = new Intent(context, ContactActivity.class);
				intent.putExtra("mail", "developer@contact.example");
				intent.putExtra("subject", context.getString(R.string.app_name)+" -  Suport Team");
				startActivity(intent);
			}else
				// Admin content
				if (idItem == 2) {
				Intent intent = new Intent(context, ContactActivity.class);
				intent.putExtra("mail", "support@contact.example");
				intent.putExtra("subject", context.getString(R.string.app_name)+" -  Content Team");
				startActivity(intent);
			}else 
				// Design
				if (idItem == 3) {
				Intent intent = new Intent(context, ContactActivity.class);
				intent.putExtra("mail", "design@contact.example");
				intent.putExtra("subject", context.getString(R.string.app_name)+" -  Design Team");
				startActivity(intent);
			}
		}
	}

	/**
	 * Khoi tao danh muc menu
	 */
	private void createMenu() {
		List<ItemMenu> listItemMenus = new ArrayList<ItemMenu>();

		// A single placeholder entry with id -1; the adapter recognizes that id and renders the
		// whole drawer menu inside that one row.
		listItemMenus.add(new ItemMenu("", 0, null, -1));

		itemMenuListAdapter = new ItemMenuListAdapter(listItemMenus);
		// The drawer list therefore always holds exactly one row.
		listView.setAdapter(itemMenuListAdapter);
	}

	// ----------------------------------------------------------------------------------------------------
	// AsyncTask download

	/**
	 * Task download file
	 */
	private class TaskDownload extends AsyncTask<String, Void, Void> {

		private ProgressDialogLoading mProgressDialog;
		private String url;
		private String folder;
		/**
		 * The last computed progress, from 0 to 100.
		 */
		float percent;

		public TaskDownload(String url, String folder) {
			super();
			this.url = url;
			this.folder = folder;
			Log.v("", "url TaskDownload: " + url);
		}

		@Override
		protected void onPreExecute() {
			// The dialog is shown on the UI thread before the download starts, and onPostExecute
			// dismisses it whatever the outcome.
			mProgressDialog = new ProgressDialogLoading(context);
			mProgressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				// Exceptions are caught again here; downloadAllAssets already broadcasts the
				// failure code for errors inside its own try block.
				downloadAllAssets(url, Constant.keyFolderName);
			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			super.onPostExecute(result);
		}

		/**
		 * Download all assets
		 */
		private void downloadAllAssets(String url, String folderName) {
			// Check folder
			File dirDownload = new File(urlDownload + File.separator
					+ folderName + File.separator);
			if (!dirDownload.exists()) {
				// mkdir creates only this last level; the files directory above it is expected to
				// exist.
				dirDownload.mkdir();
			}

			// Create folder dowload file
			File zipFile = new File(urlDownload + File.separator + folderName
					+ File.separator + "data.zip");
			// The archive is unpacked into the shared folder, so for a row to count as downloaded
			// the archive must contain the item's folder with list.xml inside it.
			File outputDir = new File(urlDownload + File.separator + folderName
					+ File.separator);
			Log.v("", "url download file: " + url);
			Log.v("", "zipFile: " + urlDownload + File.separator + folderName
					+ File.separator + "data.zip");
			// Set timeout
			HttpClient httpclient = new DefaultHttpClient();
			HttpParams httpParams = httpclient.getParams();
			// Sets a 30-second limit on connecting and a 30-second limit on waiting for data.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);

			HttpGet httpGet = new HttpGet(url);
			// One intent is reused for every broadcast; its action is the folder name, matching
			// the receiver registered in addList.
			Intent intent = new Intent();
			intent.setAction(folder);
			try {

				HttpEntity entity = httpclient.execute(httpGet).getEntity();

				// This is negative when the server sends no length, and the check below then skips
				// progress updates.
				long totalSize = entity.getContentLength();
				InputStream is = entity.getContent();
				FileOutputStream fileOutput = new FileOutputStream(zipFile);
				int downloadedSize = 0;
				byte[] data = new byte[1024];
				int bufferLength = 0;

				// Reads 1 KB at a time until read returns -1 at end of stream.
				while ((bufferLength = is.read(data)) > 0) {
					fileOutput.write(data, 0, bufferLength);
					downloadedSize += bufferLength;
					// With no length from the server there is no percent to show.
					if (totalSize > 0) {
						// For example, 512000 of 1024000 bytes gives 50.0, which the receiver
						// shows as "50%".
						percent = ((float) downloadedSize * 100 / totalSize);

						// Send broadcast
						intent.putExtra("percent", percent);
						context.sendBroadcast(intent);
					}
				}

				is.close();
				fileOutput.close();

				// Unpacking starts only after both streams are closed, so the archive is complete
				// on disk.
				unzipFile(zipFile, outputDir);
				
				// Download true
				intent.putExtra("percent", 101.0F);
				// Success is sent only when the copy and the unzip both finish without an
				// exception.
				context.sendBroadcast(intent);

			} catch (Exception e) {
				// Download false
				intent.putExtra("percent", 102.0F);
				context.sendBroadcast(intent);
			} finally {
				// The temporary archive is deleted on both paths, while the unpacked files remain.
				zipFile.delete();

			}

		}

		/**
		 * Unzip file
		 */
		private void unzipFile(File zipFile, File destination) {
			DecompressZip decomp = new DecompressZip(zipFile.getPath(),
					destination.getPath() + File.separator);
			decomp.unzip();

		}
	}

	// ----------------------------------------------------------------------------------------------------
	// AsyncTask load data

	/**
	 * Class load list
	 */
	private class MyTaskLoadList extends AsyncTask<String, Void, Void> {
		private ProgressDialogLoading loadingDataProgressDialog;

		@Override
		protected void onPreExecute() {
			// Create process bar
			loadingDataProgressDialog = new ProgressDialogLoading(context);
			loadingDataProgressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			// Get data
			listTest = LoadDataFromServer.getDataList(context);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The progress dialog is dismissed on both branches before any rows are added.
			if (listTest != null) {
				// Dismiss loading processbar
				dismissLoadingDataProcessbar();

				// Create list
				taoList();

			} else {
				// Dismiss loading processbar
				dismissLoadingDataProcessbar();

				addError();
			}

			// Exit loading
			context.loadDataExit();

			super.onPostExecute(result);
		}

		private void dismissLoadingDataProcessbar() {
			// Guarded so dismiss is called only if the dialog exists and is still on screen.
			if (loadingDataProgressDialog != null
					&& loadingDataProgressDialog.isShowing()) {
				loadingDataProgressDialog.dismiss();
			}
		}
	}

	// ----------------------------------------------------------------------------------------------------
	// Setting menu

	/**
	 * Adapter menu
	 */
	@SuppressLint("InflateParams")
	public class ItemMenuListAdapter extends BaseAdapter {

		/**
		 * The list handed in by createMenu; getCount and getItem read it directly.
		 */
		public List<ItemMenu> listItem;

		public ItemMenuListAdapter(List<ItemMenu> listItem) {
			super();
			this.listItem = listItem;
		}

		@Override
		public int getCount() {
			return listItem.size();
		}

		@Override
		public Object getItem(int position) {
			return listItem.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the position as the id, since the entries carry no separate stable id here.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemMenu itemMenu = listItem.get(position);

			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Only the -1 placeholder produces a view; any other id returns convertView unchanged.
			if (itemMenu.getId() == -1) {
				// A new view is inflated on every call instead of reusing convertView, so the
				// sections are rebuilt each time the row is redrawn.
				convertView = mInflater.inflate(R.layout.item_menu_login, null);

				// Create menu
				ViewGroup containerMenu = (ViewGroup) convertView
						.findViewById(R.id.containerMenu);
				createSectionAndChild(containerMenu);
			}

			return convertView;

		}

	}
}
