// The app's start here, with Robolectric as the device: brings up the content server, launches
// LoginActivity (the manifest's launcher), follows every activity the app starts, and prints what
// the laid-out screen shows (views with no room are left out), then runs the steps of -Dsteps,
// separated by ';', printing the screen after each:
//   type <id> <text>   types into the EditText with that id     tap <text>   taps the view showing it
//   back               presses Back                             wait <s>     lets s seconds pass
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.LoginActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /** The app's open activities, the one on screen first. */
    public final Deque<Activity> stack = new ArrayDeque<>();
    /** What the app started outside itself: store pages, the mail chooser. */
    public final List<Intent> outside = new ArrayList<>();

    @Test
    public void start() throws Exception {
        HttpServer server = ContentServer.start(new File("stubs/content"));
        try {
            launch();
            System.out.println(screen());
            for (String step : System.getProperty("steps", "").split(";")) {
                if (step.isBlank())
                    continue;
                String[] words = step.trim().split(" ", 3);
                if (words[0].equals("type"))
                    ((EditText) find(view(), "#" + words[1])).setText(words[2]);
                else if (words[0].equals("tap"))
                    tap(step.trim().substring(4));
                else if (words[0].equals("back"))
                    stack.peek().onBackPressed();
                else if (words[0].equals("wait"))
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(words[1])));
                settle();
                System.out.println("> " + step.trim() + "\n" + screen());
            }
        } finally {
            server.stop(0);
        }
    }

    /** Launches LoginActivity as the launcher would; AsyncTasks run in turn, as on one core. */
    public Activity launch() {
        // Runs each AsyncTask's background work at once on the calling thread, unlike Android,
        // which runs it on a worker thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return open(LoginActivity.class, null);
    }

    /** Opens an activity of the app for the intent, as the system would, and settles. */
    public <A extends Activity> A open(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        stack.push(activity);
        settle();
        return activity;
    }

    /** Runs what is due, opens each activity of the app that was started and drops finished ones. */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null || !next.getComponent().getPackageName()
                    .equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("(started outside the app: " + next + " " + next.getExtras() + ")");
                // Intents aimed at other apps are only recorded here, whereas Android would
                // resolve them and start the other app.
                outside.add(next);
                continue;
            }
            try {
                open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                return;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        while (!stack.isEmpty() && stack.peek().isFinishing())
            stack.pop();
        if (!stack.isEmpty())
            frames(stack.peek().getWindow().getDecorView());
    }

    /** Draws the screen for half a second, as a display would, so that its animations run. */
    private static void frames(View screen) {
        if (screen.getWidth() == 0)
            return;
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888));
        // Draws 30 frames 16 ms apart, about half a second, while a real display keeps drawing for
        // as long as the screen is up.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    /** The showing dialog's view, else the top activity's. */
    public View view() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing())
            return dialog.getWindow().getDecorView();
        return stack.isEmpty() ? null : stack.peek().getWindow().getDecorView();
    }

    /** Finds "#id" by its id name, else the TextView showing the given text, among views with room. */
    public static View find(View root, String what) {
        if (!shown(root))
            return null;
        if (what.startsWith("#") ? root.getId() != View.NO_ID
                && root.getResources().getResourceEntryName(root.getId()).equals(what.substring(1))
                : root instanceof TextView && ((TextView) root).getText().toString().equals(what))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), what);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Taps the view that shows the text, or its nearest clickable parent. */
    public void tap(String what) {
        View target = find(view(), what);
        if (target == null) {
            System.out.println("(not on screen: " + what + ")");
            return;
        }
        while (!target.isClickable() && target.getParent() instanceof View)
            target = (View) target.getParent();
        // Clicks through performClick alone, with no touch events as a finger would send, so touch
        // listeners never fire.
        target.performClick();
        settle();
    }

    public String screen() {
        StringBuilder out = new StringBuilder("== " + (stack.isEmpty() ? "(app closed)"
                : stack.peek().getClass().getSimpleName()) + " ==\n");
        dump(view(), out);
        return out.toString();
    }

    /** Whether the view is visible and has room on the laid-out screen. */
    private static boolean shown(View v) {
        return v != null && v.getVisibility() == View.VISIBLE && v.getWidth() > 0 && v.getHeight() > 0;
    }

    private static void dump(View v, StringBuilder out) {
        if (!shown(v))
            return;
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            int res = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
            out.append("<").append(res > 0 ? v.getResources().getResourceEntryName(res) : "image").append(">\n");
        } else if (v instanceof TextView && (((TextView) v).length() > 0 || v instanceof EditText)) {
            String text = ((TextView) v).getText().toString();
            if (v instanceof CompoundButton)
                text = (((CompoundButton) v).isChecked() ? "(x) " : "( ) ") + text;
            else if (v instanceof Button)
                text = "[" + text + "]";
            else if (v instanceof EditText)
                text = "_" + text + "_";
            out.append(text).append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                dump(((ViewGroup) v).getChildAt(i), out);
    }
}
