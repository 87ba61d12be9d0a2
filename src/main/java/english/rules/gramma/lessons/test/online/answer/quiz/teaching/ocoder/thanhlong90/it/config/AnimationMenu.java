/*
 * Wires a section header so each tap flips its items between shown and gone and turns the arrow to
 * match.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Folds and unfolds a drawer section: a tap on its header hides or shows its items and turns the
 * header's arrow.
 */
public class AnimationMenu {

    public AnimationMenu(RelativeLayout section, final LinearLayout items, final ImageView icon) {
        section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The items' own visibility is the only state, so no flag is kept; a list that is
                // shown folds on this tap.
                boolean fold = items.getVisibility() == View.VISIBLE;
                items.setVisibility(fold ? View.GONE : View.VISIBLE);
                // Folding turns the arrow a quarter turn back (-90 degrees), and unfolding returns
                // it to rest.
                icon.animate().rotation(fold ? -90 : 0).setDuration(200);
            }
        });
    }
}
