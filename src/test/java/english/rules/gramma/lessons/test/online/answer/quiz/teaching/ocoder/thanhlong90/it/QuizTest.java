/*
 * Runs test 1 of the downloaded tenses lesson. Questions appear one group at a time, and confirm
 * shows only once every question on screen has an answer. Then come the scored results with
 * explanations, a word that opens a lookup dialog and a grammar link to the store. A second run
 * lets time expire, which ends the quiz by itself and releases the audio.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import host.AppHost;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.util.ReflectionHelpers;

public class QuizTest extends AppTestBase {

    /**
     * The first tap downloads the lesson, the second opens it and the third opens its first test.
     */
    private AnswerActivity startTest1() {
        login();
        app.tap("Verb tenses and articles");
        app.tap("Verb tenses and articles");
        app.tap("Test 1: present simple and articles");
        return (AnswerActivity) app.stack.peek();
    }

    /** Picks an answer of the n-th question on screen. */
    private void choose(int question, String answer) {
        ViewGroup container = find(R.id.container);
        // Only RadioGroup children are counted, so the index skips the text and image views
        // between questions; question 0 is the first group on screen.
        for (int i = 0, seen = 0; i < container.getChildCount(); i++)
            if (container.getChildAt(i) instanceof RadioGroup && seen++ == question)
                AppHost.find(container.getChildAt(i), answer).performClick();
    }

    private void assertShown(String text) {
        String screen = app.screen();
        // The whole screen text is the failure message, so a failure shows what was there instead.
        assertTrue(screen, screen.contains(text));
    }

    @Test
    public void groupsThenScoredResultsAndWordLookup() {
        AnswerActivity quiz = startTest1();
        assertShown("Question 1/4: She ___ to school every day.\n");
        // The timer starts at 10:00 and may already have ticked a few seconds, so 09:5x is also
        // accepted.
        assertTrue(((TextView) find(R.id.tvTime)).getText().toString().matches("10:00|09:5\\d"));
        assertNotEquals(R.drawable.ic_error, drawable(find(R.id.ivCauHoi)));
        assertNotNull(find(R.id.rlAudio));
        // Confirm is absent until a first answer is picked.
        assertNull(find(R.id.btXacNhan));
        choose(0, "goes");
        Button confirm = find(R.id.btXacNhan);
        assertEquals(View.VISIBLE, confirm.getVisibility());

        app.tap("Confirm");
        String screen = app.screen();
        // A group's shared instruction appears once, above its three questions; two pieces from
        // the split mean one occurrence.
        assertEquals(2, screen.split("Choose the right article for each gap.").length);
        assertShown("Question 2/4: I saw ___ elephant at the zoo.\n");
        assertShown("Question 4/4: She is ___ honest woman.\n");
        assertFalse(screen.contains("NULL"));
        // This group has no image or audio, so the image falls back to ic_error and the audio bar
        // is absent.
        assertEquals(R.drawable.ic_error, drawable(find(R.id.ivCauHoi)));
        assertNull(find(R.id.rlAudio));
        choose(0, "an");
        choose(1, "The");
        // With one of three questions still open, confirm is hidden but keeps its place
        // (INVISIBLE).
        assertEquals(View.INVISIBLE, confirm.getVisibility());
        choose(2, "a");
        assertEquals(View.VISIBLE, confirm.getVisibility());

        app.tap("Confirm");
        // Each result shows a mark icon, the verdict, the right answer, the explanation and a
        // grammar title.
        assertShown("<ic_true>\nCorrect answer.\nAnswer: goes\n"
                + "Explaination: With he, she or it the present simple verb takes -s: she goes.\nPresent simple\n");
        assertShown("4/4: She is ___ honest woman.\n");
        // A question with no explanation says so instead of showing an empty line.
        assertShown("<ic_false>\nWrong, you chose: a\nAnswer: an\nNo explanation for this question.\n");
        // Three right out of four gives 3 * 100 / 4 = 75 points.
        assertShown("You answered 3/4 questions correctly.\n75/100 points");

        TextView explanation = (TextView) shown("Explaination: Use an before a vowel sound: an elephant.");
        Spanned text = (Spanned) explanation.getText();
        int at = text.toString().indexOf("vowel");
        // A clickable span covers the word, and clicking it opens a dictionary dialog titled with
        // that word.
        text.getSpans(at, at, ClickableSpan.class)[0].onClick(explanation);
        AlertDialog dictionary = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("vowel", shadowOf(dictionary).getTitle().toString());
        dictionary.dismiss();

        app.tap("Present simple");
        // Tapping the grammar title sends a market link out of the app.
        assertEquals("market://details?id=com.example.englishgrammar", app.outside.get(0).getDataString());
        // Once results are shown, the confirm button turns into the close button.
        assertEquals(quiz.getString(R.string.title_thoat), confirm.getText().toString());
        app.tap("Close");
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void timeRunningOutShowsResultsEndsAudioAndStopCloses() {
        // Every clip reports 30 minutes, so audio is still playing when the 10 minute timer runs
        // out.
        ShadowMediaPlayer.setMediaInfoProvider(clip -> new MediaInfo(30 * 60000, 0));
        AnswerActivity quiz = startTest1();
        // mediaPlayer is read by reflection, so renaming that field breaks this test.
        MediaPlayer audio = ReflectionHelpers.getField(quiz, "mediaPlayer");
        assertTrue(audio.isPlaying());
        // Idling for 11 minutes runs the timer past zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        // Running out of time releases the player, which leaves it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(audio).getState());
        assertShown("<ic_false>\nNot answered.\nAnswer: goes\n");
        // Unanswered questions count as wrong, giving 0/4 and 0 points.
        assertShown("You answered 0/4 questions correctly.\n0/100 points");
        // Stop closes the quiz.
        app.tap("Stop");
        assertTrue(quiz.isFinishing());
    }
}
