/*
 * Builds a dialog with no title from dialog_thanks, owned by MenuActivity. The rate button sends a
 * view intent for Constant.urlApp followed by the app's own package name, and both buttons end by
 * dismissing the dialog.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.MenuActivity;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.R;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config.Constant;

/**
 * Thanks the user; one button opens this app's store page, the other closes the dialog.
 */
public class DialogThanks extends Dialog {

    public DialogThanks(final MenuActivity context) {
        super(context);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_thanks);

        findViewById(R.id.btDialogThanksRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If no app can handle the link, the ActivityNotFoundException is swallowed,
                    // so the tap still closes the dialog.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(Constant.urlApp + context.getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                }
                dismiss();
            }
        });
        findViewById(R.id.btDialogThanksClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
