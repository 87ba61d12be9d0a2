/*
 * Holds app-wide string values: two sentinel keys, a folder name, ad identifiers for several ad
 * networks, and the store-page prefix that DialogExit puts before a package name.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config;

public class Constant {

    /**
     * These first three fields are not final, so any class can reassign them at run time.
     */
    public static String keyNull = "khong";
    public static String keyCauHoiNull = "NULL";

    //folder name
    public static String keyFolderName = "dl";


    //Static ads
    public final static String APPNEXT_ID = "YOUR_APPNEXT_PLACEMENT_ID";

    // Facebook ads
    public final static String FACEBOOK_FULL = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    /**
     * Read by MenuActivity.addBanner for its 320x50 banner, while FACEBOOK_FULL above feeds each
     * interstitial request.
     */
    public final static String FACEBOOK_BANNER = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public final static String FACEBOOK_NATIVE = "";

    // Google Admob
    public static final String MY_AD_UNIT_ID_FULL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String MY_AD_UNIT_ID_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";

    /**
     * A package name is appended to this.
     */
    public final static String urlApp = "http://play.google.com/store/apps/details?id=";

    public final static String STARTAPP_ID_DEV = "YOUR_STARTAPP_DEVELOPER_ID";
    public final static String STARTAPP_ID_APP = "YOUR_STARTAPP_APP_ID";
}
