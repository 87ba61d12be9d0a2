/*
 * Sets up the main screen: a MainFragment placed in a drawer layout, a Facebook banner, and three
 * Appnext ads loaded up front so the exit dialog can show them later. A Facebook interstitial is
 * requested on demand, and onAdLoaded shows it as soon as it arrives. listItem starts null and is
 * filled only by the background task that loadDataExit starts. onBackPressed reads listItem to
 * choose between finishing at once and offering DialogExit.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config.Constant;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.data.LoadDataFromServer;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.dialog.DialogExit;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item.ItemApp;

import java.util.List;
import java.util.Random;

/**
 * The activity is its own interstitial listener, so every InterstitialAd made by
 * loadInterstitialAd reports to the callbacks at the bottom of this class.
 */
public class MenuActivity extends Activity  implements InterstitialAdListener {

    private DrawerLayout mDrawerLayout;
    private ListView mListMenu;

    private MainFragment fragmentList;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    public Interstitial interstitial_Ad;
    public FullScreenVideo fullscreen_ad;
    public RewardedVideo rewarded_ad;

    /**
     * Null until MyTask finishes, and null again if that download fails; an empty list is not
     * null, so it still leads to the exit dialog.
     */
    private List<ItemApp> listItem = null;

    private Handler myHandlerBackToExitPressedOnce = new Handler();
    boolean doubleBackToExitPressedOnce = false;

    private AdView fadView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.dlLayout);
        mListMenu = (ListView) findViewById(R.id.lvSliderMenu);

        fragmentList = new MainFragment(mDrawerLayout, mListMenu, MenuActivity.this);
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // replace swaps out whatever fragment flContainer held before for the new MainFragment.
        fragmentTransaction.replace(R.id.flContainer, fragmentList).commit();
        // A MainFragment the system made again on its own has none of its arguments, so it is
        // replaced now, before its view is created.
        fragmentManager.executePendingTransactions();

        //Static ads
        interstitial_Ad = new Interstitial(this, Constant.APPNEXT_ID);
        fullscreen_ad = new FullScreenVideo(this, Constant.APPNEXT_ID);
        rewarded_ad = new RewardedVideo(this, Constant.APPNEXT_ID);
        // All three ads start loading here so they have time to finish; DialogExit shows one only
        // if its isAdLoaded is already true.
        interstitial_Ad.loadAd();
        fullscreen_ad.loadAd();
        rewarded_ad.loadAd();

        addBanner();

        // occasionally show an interstitial on start
        int random = new Random().nextInt( 100 );
        // nextInt(100) returns 0 to 99, so only values 0 to 9 trigger the request, which is 10
        // starts in 100.
        if (random < 10) {
            loadInterstitialAd();
        }
    }

    private void addBanner() {
        LinearLayout layoutAd = (LinearLayout) findViewById(R.id.adsblock);

        fadView = new AdView(this, Constant.FACEBOOK_BANNER,
                AdSize.BANNER_320_50);
        layoutAd.addView(fadView);
        fadView.loadAd();
    }

    @Override
    public void onBackPressed() {
        // With no app list the activity finishes, and the interstitial request only starts here;
        // showing it is left to onAdLoaded.
        if (listItem == null) {
            finish();
            loadInterstitialAd();
        } else {
            // usually offer another app before exiting
            int random = new Random().nextInt( 100 );
            // Values 0 to 69, which is 70 in 100, open the dialog with the fragment's container so
            // it can hide that view while open; the other 30 request an interstitial and finish.
            if (random < 70) {
                DialogExit dialogExit = new DialogExit(this, listItem, fragmentList.getContainer(), interstitial_Ad, fullscreen_ad, rewarded_ad);
                dialogExit.show();
            } else {
                loadInterstitialAd();
                finish();
            }
        }
    }

    /**
     * The empty string passed to execute is never read by doInBackground.
     */
    public void loadDataExit(){
        MyTask myTask = new MyTask();
        myTask.execute("");
    }

    /**
     * Runs the app-list download off the main thread and writes the result straight into listItem;
     * with no onPostExecute, nothing is notified when it lands.
     */
    public class MyTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... arg0) {
            listItem = LoadDataFromServer.getDataListAppXuanTrung(MenuActivity.this);
            return null;
        }
    }//end class MyTask

    /**
     * Each call builds a new InterstitialAd and overwrites the field, so onAdLoaded shows whatever
     * the field holds at that moment.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, Constant.FACEBOOK_FULL);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    /**
     * A failed load is ignored: there is no retry and nothing is shown.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is shown the moment loading completes, so when it appears depends on load time
        // rather than on any user action.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }
}
