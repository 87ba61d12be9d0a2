/*
 * Lets the user type a message body and hands it to a mail app through a chooser. The recipient
 * and subject come from the launching intent and are only displayed. On tap, the three parts are
 * URI-encoded into a mailto URI, and the screen closes once the chooser starts. When mail or
 * subject is null, the tap does nothing.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ContactActivity extends Activity {
	private TextView tvMail;
	private TextView tvSubject;
	private String mail = null;
	private String subject = null;
	private Button btGui;
	private EditText edContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		try {
			Bundle bundle = getIntent().getExtras();
			mail = bundle.getString("mail");
			subject = bundle.getString("subject");
		} catch (Exception e) {
			// missing extras leave mail and subject null
		}

		tvMail = (TextView) findViewById(R.id.tvMail);
		tvSubject = (TextView) findViewById(R.id.tvSubject);
		tvMail.setText(mail);
		tvSubject.setText(subject);
		edContent = (EditText) findViewById(R.id.edContent);
		btGui = (Button) findViewById(R.id.btGui);
		btGui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mail != null && subject != null)
					try {
						Intent i = new Intent(Intent.ACTION_SENDTO);
						// Each part is encoded separately so characters such as & or ? in the body
						// cannot split the query. For example, a body of "a&b" becomes "a%26b".
						String uriText = "mailto:" + Uri.encode(mail)
								+ "?subject=" + Uri.encode(subject) + "&body="
								+ Uri.encode(edContent.getText().toString());
						Uri uri = Uri.parse(uriText);
						i.setData(uri);
						startActivity(Intent.createChooser(i, "Send mail..."));
						// Reached only if startActivity did not throw, so when no activity handles
						// the intent, the screen stays open with the typed text.
						finish();
					} catch (ActivityNotFoundException ex) {
					}
			}
		});
	}
}
