/*
 * Exercises the lesson list end to end. It covers download icons moving to failed or done,
 * unpacking into files/dl, opening a lesson, error rows when content is missing, a stalled
 * download, and the back dialog that may offer a promoted app.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.data.LoadDataFromServer;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.dialog.DialogExit;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item.ItemApp;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class LessonsTest extends AppTestBase {

    private View row(String title) {
        // A title's parent view is its row, which holds that lesson's download icon.
        return (View) shown(title).getParent();
    }

    @Test
    public void listDownloadAndOpenLessons() {
        Activity menu = login();
        View tenses = row("Verb tenses and articles");
        View prepositions = row("Prepositions");
        // Before any tap, both lessons show the download icon.
        assertEquals(R.drawable.ic_download, drawable(tenses.findViewById(R.id.ivDownload)));
        assertEquals(R.drawable.ic_download, drawable(prepositions.findViewById(R.id.ivDownload)));

        app.tap("Prepositions");
        // This download fails, and the row's icon turns to ic_false.
        assertEquals(R.drawable.ic_false, drawable(prepositions.findViewById(R.id.ivDownload)));

        app.tap("Verb tenses and articles");
        // A good download shows ic_true, unpacks under dl/tenses and leaves no dl/data.zip behind.
        assertEquals(R.drawable.ic_true, drawable(tenses.findViewById(R.id.ivDownload)));
        File dl = new File(menu.getFilesDir(), "dl/tenses");
        assertTrue(new File(dl, "list.xml").isFile());
        assertTrue(new File(dl, "test2/data.xml").isFile());
        assertFalse(new File(menu.getFilesDir(), "dl/data.zip").exists());

        // A second tap on a downloaded lesson opens it instead of downloading it again.
        app.tap("Verb tenses and articles");
        assertTrue(app.stack.peek() instanceof ChildActivity);
        assertNotNull(shown("Test 1: present simple and articles"));
        assertNotNull(shown("Test 2: past simple and present perfect"));
        // The title bar icon closes ChildActivity and returns to the menu.
        app.tap("#ivChildTitle1");
        assertEquals(menu, app.stack.peek());

        // A new menu screen still marks the lesson as done, so that state comes from what is on
        // disk, not from the old screen.
        app.open(MenuActivity.class, null);
        assertEquals(R.drawable.ic_true, drawable(row("Verb tenses and articles").findViewById(R.id.ivDownload)));
    }

    @Test
    public void recreatedMainScreenListsLessonsOnce() {
        login();
        // A menu that is built and then recreated must still list each lesson only once.
        ActivityController<MenuActivity> screen = Robolectric.buildActivity(MenuActivity.class).setup();
        screen.recreate();
        app.stack.push(screen.get());
        app.settle();
        // Splitting on a title that occurs once yields two pieces; a duplicate row would give
        // three.
        assertEquals(2, app.screen().split("Verb tenses and articles").length);
        app.tap("Verb tenses and articles");
        assertEquals(R.drawable.ic_true, drawable(row("Verb tenses and articles").findViewById(R.id.ivDownload)));
    }

    @Test
    public void stalledDownloadFailsWithinItsTimeout() throws IOException {
        login();
        // The content server is replaced by a loopback socket on port 80 that accepts connections
        // but never answers.
        server.stop(0);
        server = null;
        ServerSocket stalled = new ServerSocket(80, 50, InetAddress.getByName("127.0.0.1"));
        // The stall ends after 45 s, so that a download with no timeout ends too.
        CompletableFuture.delayedExecutor(45, TimeUnit.SECONDS).execute(() -> {
            try {
                stalled.close();
            } catch (IOException e) {
            }
        });
        long start = System.nanoTime();
        app.tap("Verb tenses and articles");
        // The download must give up well before the 45 s stall ends, so the app's own timeout ends
        // it, not the closed socket.
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(40));
        assertEquals(R.drawable.ic_false, drawable(row("Verb tenses and articles").findViewById(R.id.ivDownload)));
        // Closes the socket now; a later close from the delayed task on a closed ServerSocket does
        // nothing.
        stalled.close();
    }

    @Test
    public void serverDownShowsErrorRowAndBackExits() {
        server.stop(0);
        server = null;
        // With the server stopped before login, the list shows the load-error row, and back
        // finishes the menu directly.
        Activity menu = login();
        assertNotNull(shown(menu.getString(R.string.title_error_load)));
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void childWithoutListShowsErrorRow() {
        // A folder with no list.xml under files/dl makes the child screen show the error row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildActivity.class)
                .putExtra("title", "Missing").putExtra("folder", "missing");
        Activity child = app.open(ChildActivity.class, intent);
        assertNotNull(shown(child.getString(R.string.title_error_load)));
    }

    @Test
    public void promotedAppsAreAllRead() {
        // Reads the promoted-app list from the server; the third entry checks that all three
        // fields are mapped.
        List<ItemApp> apps = LoadDataFromServer.getDataListAppXuanTrung(RuntimeEnvironment.getApplication());
        assertEquals(3, apps.size());
        assertEquals("com.example.listening", apps.get(2).getUrl());
        assertEquals("Listening Practice", apps.get(2).getTen());
        assertEquals("http://promo.example/icons/listening.png", apps.get(2).getIcon());
        server.stop(0);
        server = null;
        // With the server gone, the reader returns null, not an empty list.
        assertNull(LoadDataFromServer.getDataListAppXuanTrung(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void backOffersPromotedAppAndCancelExits() {
        login();
        List<String> titles = Arrays.asList("English Dictionary", "Vocabulary Builder", "Listening Practice");
        // Back shows the dialog seven times in ten, else exits; each try is a new main screen.
        for (int i = 0; i < 30; i++) {
            MenuActivity menu = app.open(MenuActivity.class, null);
            menu.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Whichever way back went, the menu must finish. Only the dialog path is checked
            // further, and a try that simply exits moves on to a fresh screen.
            if (!(dialog instanceof DialogExit) || !dialog.isShowing()) {
                assertTrue(menu.isFinishing());
                continue;
            }
            TextView title = dialog.findViewById(R.id.tvDialogExitTitle);
            // The dialog names one of the three promoted apps.
            assertTrue(titles.contains(title.getText().toString()));
            // Cancel closes the dialog and still finishes the menu.
            dialog.findViewById(R.id.btDialogExitCancel).performClick();
            assertTrue(menu.isFinishing());
            assertFalse(dialog.isShowing());
            return;
        }
        throw new AssertionError("DialogExit never shown");
    }
}
