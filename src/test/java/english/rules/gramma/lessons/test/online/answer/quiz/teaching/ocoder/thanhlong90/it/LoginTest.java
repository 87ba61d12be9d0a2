/*
 * Drives the login screen through its three outcomes: a missing password, a wrong pair and the
 * shipped pair.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void emptyWrongAndRightPair() {
        Activity login = app.launch();
        TextView error = find(R.id.tvErrorLogin);

        type(R.id.edLogin, "student");
        app.tap("Confirm");
        // With no password entered, the error text is title_error_1.
        assertEquals(login.getString(R.string.title_error_1), error.getText().toString());

        type(R.id.edPass, "wrong");
        app.tap("Confirm");
        // A wrong pair shows title_error_2 and leaves both fields and the screen as they were.
        assertEquals(login.getString(R.string.title_error_2), error.getText().toString());
        assertEquals("student", ((EditText) find(R.id.edLogin)).getText().toString());
        assertEquals("wrong", ((EditText) find(R.id.edPass)).getText().toString());
        assertSame(login, app.stack.peek());

        type(R.id.edPass, "grammar2026");
        app.tap("Confirm");
        // The right pair finishes the login screen and puts MenuActivity on top, so login is not
        // left beneath it.
        assertTrue(login.isFinishing());
        assertTrue(app.stack.peek() instanceof MenuActivity);
    }
}
