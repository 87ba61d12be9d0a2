/*
 * Blocking loading indicator: a title-less dialog on a transparent background whose image spins
 * one full turn per second while the dialog is shown. show starts the spin after the dialog
 * appears, and dismiss stops it before the dialog goes away. Because setCancelable(false) makes
 * back presses do nothing, only a call to dismiss closes it.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.R;

public class ProgressDialogLoading extends Dialog {

    private ImageView ivLoading;
    private RotateAnimation anim;

    public ProgressDialogLoading(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_process_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.setCancelable(false);
        ivLoading = (ImageView) findViewById(R.id.ivProcessBar);

        // Turns 0 to 360 degrees around the image's own center (pivots at half its width and
        // height), at constant speed, repeating without end.
        anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(1000);
        ivLoading.setAnimation(anim);
    }

    @Override
    public void show() {
        super.show();
        ivLoading.startAnimation(anim);
    }

    @Override
    public void dismiss() {
        ivLoading.clearAnimation();
        super.dismiss();
    }
}
