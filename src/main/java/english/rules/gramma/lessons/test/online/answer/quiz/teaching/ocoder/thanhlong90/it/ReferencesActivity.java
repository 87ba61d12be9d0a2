/*
 * Shows one text page. The launching intent supplies a title and an asset folder, and the title
 * goes into tvTitle. The folder's text.txt is read whole from the app's assets and shown in an
 * inflated item_content view appended to the container.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class ReferencesActivity extends Activity {
    private ViewGroup mContainerView;
    private TextView tvTitle;
    private String folder;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both extras are read with no default; a null folder makes the asset path
        // "null/text.txt", which fails to open and shows the error text.
        Bundle bundle = getIntent().getExtras();
        folder = bundle.getString("folder");
        title = bundle.getString("title");

        mContainerView = (ViewGroup) findViewById(R.id.container);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        tvTitle.setText(title);
        addText(folder + "/text.txt");
    }//end onCreate

    private void addText(String url) {
        Log.v("", "url: " + url);
        // Inflated with attachToRoot false so the view is filled first and added once, by addView
        // at the end.
        ViewGroup content = (ViewGroup) LayoutInflater.from(ReferencesActivity.this)
                .inflate(R.layout.item_content, mContainerView, false);
        TextView tvContent = (TextView) content.findViewById(R.id.tvContent);
        AssetManager am = getAssets();

        String contentText;
        try {
            InputStream in = am.open(url);
            // The buffer is sized from available(), filled by a single read, and new String
            // decodes it with the platform default charset.
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();

            contentText = new String(buffer);
            tvContent.setText(contentText);
        } catch (IOException e) {
            // On a read failure the error string resource is shown instead, and the content view
            // is still added below.
            tvContent.setText(R.string.title_error_read_file);
        }

        mContainerView.addView(content);
    }
}
