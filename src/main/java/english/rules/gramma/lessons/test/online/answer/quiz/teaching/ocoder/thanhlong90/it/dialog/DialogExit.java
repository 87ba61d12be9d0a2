/*
 * Exit dialog opened by MenuActivity. When a promoted-app list has entries, it shows one app
 * picked at random, with buttons to open that app's store page or to quit; otherwise it offers a
 * plain choice between quitting and staying. While open it hides the view passed as viewContainer,
 * and dismiss shows that view again. Quitting through the dialog may first show one of the three
 * Appnext ads handed in by the activity, then finishes that activity. The constructor must run
 * before show, because it sets up the layout, the views, the image options and the shared
 * ImageLoader.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.MenuActivity;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.R;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config.Config;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config.Constant;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item.ItemApp;

import java.util.List;

public class DialogExit extends Dialog {

    /**
     * Limits the random pick to the first five apps of a longer list.
     */
    private final int numberApp = 5;//so app se hien thi
    private MenuActivity context;
    private List<ItemApp> listItem;
    private ImageView ivDialogExitIcon;
    private TextView tvDialogExitTitle;
    private Button btOk, btCancel;

    /**
     * ImageLoader.getInstance returns one shared loader, and the constructor calls init on it with
     * a default configuration each time a dialog is built.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private View viewContainer;

    private Interstitial interstitial_Ad;
    private FullScreenVideo fullscreen_ad;
    private RewardedVideo rewarded_ad;

    public DialogExit(MenuActivity context, List<ItemApp> listItem, View viewContainer, Interstitial interstitial_Ad, FullScreenVideo fullscreen_ad, RewardedVideo rewarded_ad) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        // The transparent window background lets the dialog_exit layout draw its own shape without
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.context = context;
        this.listItem = listItem;
        this.viewContainer = viewContainer;
        this.interstitial_Ad = interstitial_Ad;
        this.fullscreen_ad = fullscreen_ad;
        this.rewarded_ad = rewarded_ad;

        ivDialogExitIcon = (ImageView) findViewById(R.id.ivDialogExitIcon);
        tvDialogExitTitle = (TextView) findViewById(R.id.tvDialogExitTitle);
        btOk = (Button) findViewById(R.id.btDialogExitOk);
        btCancel = (Button) findViewById(R.id.btDialogExitCancel);

        // Icons show a progress drawable while loading and ic_error for an empty URI or a failure;
        // they are cached in memory and on disk, and a zero-length fade shows them at once.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_processbar).showImageForEmptyUri(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).displayer(new FadeInBitmapDisplayer(0)).build();
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
        imageLoader.init(config);
    }

    @Override
    public void dismiss() {
        // Restores the container hidden by show; the null check covers a caller that passes no
        // view.
        if (viewContainer != null)
            viewContainer.setVisibility(View.VISIBLE);
        super.dismiss();
    }

    // shows one of the ads in roughly one of five cases
    private void showAd() {
        // Does nothing unless all three ads were passed in; only indexes 0, 1 and 2 map to an ad,
        // and an ad that has not finished loading is skipped, not waited for.
        if (interstitial_Ad != null && fullscreen_ad != null && rewarded_ad != null) {
            int value = Config.getRandomIndex(0, 14);
            if (value == 0) {
                if (interstitial_Ad.isAdLoaded()) {
                    interstitial_Ad.showAd();
                }
            } else if (value == 1) {
                if (fullscreen_ad.isAdLoaded()) {
                    fullscreen_ad.showAd();
                }
            } else if (value == 2) {
                if (rewarded_ad.isAdLoaded()) {
                    rewarded_ad.showAd();
                }
            }
        }
    }

    @Override
    public void show() {
        if (viewContainer != null)
            viewContainer.setVisibility(View.GONE);

        // A null list counts as length 0, so null and empty both fall to the else branch.
        int length = listItem != null ? listItem.size() : 0;

        if(length > 0) {
            ItemApp tempItem ;
            // With length 8 the index comes from bounds 0 and 4, so only the first five apps can
            // appear; with length 3 the bounds are 0 and 2.
            if(length >= numberApp)
                tempItem = listItem.get(Config.getRandomIndex(0, numberApp - 1));
            else
                tempItem = listItem.get(Config.getRandomIndex(0, length - 1));

            imageLoader.displayImage(tempItem.getIcon(), ivDialogExitIcon, options);
            // Kept final so the click listener below can build the store URL from it.
            final String url = tempItem.getUrl();
            tvDialogExitTitle.setText(tempItem.getTen());
            btOk.setText(context.getString(R.string.dialog_button_setting));
            btCancel.setText(context.getString(R.string.dialog_button_exit));

            btOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The store URL is Constant.urlApp followed by the package name; if no app
                        // can open it, the exception is swallowed and the dialog still closes.
                        context.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
                                .parse(Constant.urlApp + url)));
                    } catch (ActivityNotFoundException anfe) {
                    }

                    DialogExit.this.dismiss();
                }//end onClick
            });

            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Quit order: maybe show an ad, finish the activity, then close this dialog.
                    showAd();
                    context.finish();
                    DialogExit.this.dismiss();
                }
            });
        }//end if
        else{
            // Without apps only the launcher icon is set, and the roles flip: OK quits, while
            // Cancel just closes the dialog.
            ivDialogExitIcon.setImageResource(R.drawable.ic_launcher);

            btOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAd();
                    context.finish();
                    DialogExit.this.dismiss();
                }
            });

            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogExit.this.dismiss();
                }
            });
        }

        // Both listeners are in place before super.show makes the dialog visible.
        super.show();
    }
}
