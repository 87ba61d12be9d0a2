/*
 * Checks the drawer menu: opening it from the title icon and folding the Contact section. It also
 * checks each contact row's mail and subject, the rate dialog's store intent and the grammar
 * reference screen. Last, the contact screen sends mail only when it received both a mail and a
 * subject extra.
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
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config.Constant;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.dialog.DialogThanks;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends AppTestBase {

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    @Test
    public void menuIconOpensDrawerAndSectionsFold() {
        Activity menu = login();
        DrawerLayout drawer = menu.findViewById(R.id.dlLayout);
        // The drawer starts closed, and the title icon opens it.
        assertFalse(drawer.isDrawerOpen(menu.findViewById(R.id.lvSliderMenu)));
        app.tap("#ivIconTitle1");
        assertTrue(drawer.isDrawerOpen(menu.findViewById(R.id.lvSliderMenu)));
        // Tapping the Contact header hides its rows but leaves other sections showing, and a
        // second tap brings them back.
        app.tap("Contact");
        assertNull(shown("Support"));
        assertNotNull(shown("Grammar reference"));
        app.tap("Contact");
        assertNotNull(shown("Support"));
    }

    @Test
    public void contactItemsOpenContactWithTheirMail() {
        Activity menu = login();
        // Each entry holds the visible label, the mail the screen must fill in and the team name
        // that ends the subject.
        String[][] items = {{"Support", "support@contact.example", "Suport Team"},
                {"Mobile team", "developer@contact.example", "Suport Team"},
                {"Content team", "support@contact.example", "Content Team"},
                {"Design team", "design@contact.example", "Design Team"}};
        for (String[] item : items) {
            app.tap("#ivIconTitle1");
            app.tap(item[0]);
            Activity contact = app.stack.peek();
            assertTrue(contact instanceof ContactActivity);
            assertEquals(item[1], text(R.id.tvMail));
            // The subject is a fixed app prefix, a dash and the team, with two spaces before the
            // team.
            assertEquals("English Grammar Test -  " + item[2], text(R.id.tvSubject));
            // Finishing the contact screen and settling must leave the menu on top again, ready
            // for the next row.
            contact.finish();
            app.settle();
            assertEquals(menu, app.stack.peek());
        }
    }

    @Test
    public void thanksAndGrammarReference() {
        Activity menu = login();
        app.tap("#ivIconTitle1");
        app.tap("Rate this app");
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks instanceof DialogThanks && thanks.isShowing());
        // Rate closes the dialog and sends out one intent: a view of Constant.urlApp plus the
        // package name.
        app.tap("Rate");
        assertFalse(thanks.isShowing());
        assertEquals(Intent.ACTION_VIEW, app.outside.get(0).getAction());
        assertEquals(Constant.urlApp + menu.getPackageName(), app.outside.get(0).getDataString());

        app.tap("#ivIconTitle1");
        app.tap("Grammar reference");
        assertTrue(app.stack.peek() instanceof ReferencesActivity);
        assertEquals("Grammar reference", text(R.id.tvTitle));
        // The reference screen fills its title and its body text, which begins with the heading
        // checked here.
        assertTrue(text(R.id.tvContent).startsWith("ENGLISH GRAMMAR REFERENCE"));
    }

    @Test
    public void referencesWithoutTextShowsReadError() {
        Activity references = app.open(ReferencesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ReferencesActivity.class).putExtra("folder", "nothing").putExtra("title", "Nothing"));
        // A folder with no text shows title_error_read_file in place of the content.
        assertEquals(references.getString(R.string.title_error_read_file), text(R.id.tvContent));
    }

    @Test
    public void sendMailsThroughTheChooserOnlyWithExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class);
        Activity bare = app.open(ContactActivity.class, intent);
        // Without mail and subject extras, Send starts nothing and the screen stays open.
        app.tap("Send");
        assertTrue(app.outside.isEmpty());
        assertFalse(bare.isFinishing());

        Activity contact = app.open(ContactActivity.class, intent.putExtra("mail", "support@contact.example")
                .putExtra("subject", "Quiz - Support"));
        // The body holds & and ?, so the check below proves that each part is percent-encoded in
        // the mailto URI.
        type(R.id.edContent, "Hi & bye?");
        app.tap("Send");
        Intent chooser = app.outside.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // "@" becomes %40, a space %20, "&" %26 and "?" %3F, while a literal & joins subject and
        // body in the query.
        assertEquals("mailto:support%40contact.example?subject=Quiz%20-%20Support&body=Hi%20%26%20bye%3F",
                mail.getDataString());
        // Sending goes through a chooser and then finishes the contact screen.
        assertTrue(contact.isFinishing());
    }
}
