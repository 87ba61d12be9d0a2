/*
 * Robolectric base class. Each test gets a fresh AppHost and a content server started from
 * stubs/content before it and stopped after it. Helpers look views up either by resource id name
 * or by visible text.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import host.AppHost;
import host.ContentServer;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app from its start, LoginActivity, with the content server up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final AppHost app = new AppHost();
    protected HttpServer server;

    @Before
    public void startServer() throws IOException {
        server = ContentServer.start(new File("stubs/content"));
    }

    @After
    public void stopServer() {
        // Tests that stop the server themselves set it to null, so it is not stopped a second
        // time.
        if (server != null)
            server.stop(0);
    }

    /** Logs in with the shipped account; MenuActivity is then on screen. */
    protected MenuActivity login() {
        app.launch();
        type(R.id.edLogin, "student");
        type(R.id.edPass, "grammar2026");
        app.tap("Confirm");
        // The newest activity on the host's stack is taken as the screen that login opened.
        return (MenuActivity) app.stack.peek();
    }

    protected void type(int id, String text) {
        ((EditText) find(id)).setText(text);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V find(int id) {
        // The id is turned into its entry name with "#" in front, the id form that AppHost.find is
        // given here; shown passes visible text instead.
        return (V) AppHost.find(app.view(), "#" + app.view().getResources().getResourceEntryName(id));
    }

    protected View shown(String text) {
        return AppHost.find(app.view(), text);
    }

    protected static int drawable(View image) {
        // Returns the resource id the ImageView's drawable was created from, so tests compare
        // icons by id.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }
}
