/*
 * Checks a username and password through LoadDataFromFile.login and opens MenuActivity on success.
 * The button handler rejects an empty field with title_error_1 and does not start the check.
 * Otherwise it starts a new MyTaskLogin with the login as params[0] and the password as params[1].
 * doInBackground runs the check and then either opens the menu or posts title_error_2 to the UI
 * thread.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.data.LoadDataFromFile;

public class LoginActivity extends Activity {
	private EditText edLogin;
	private EditText edPass;
	private TextView tvErrorLogin;
	private Button btXacNhan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		edLogin = (EditText) findViewById(R.id.edLogin);
		edPass = (EditText) findViewById(R.id.edPass);
		tvErrorLogin = (TextView) findViewById(R.id.tvErrorLogin);
		btXacNhan = (Button) findViewById(R.id.btXacNhan);
		btXacNhan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The input is not trimmed, so a field holding only spaces counts as filled and is
				// passed on to the check.
				if (edLogin.getText().toString().equals("")
						|| edPass.getText().toString().equals("")) {
					tvErrorLogin.setText(R.string.title_error_1);
				} else {
					// A fresh task is built on every tap because an AsyncTask instance cannot be
					// executed twice.
					MyTaskLogin myTaskLogin = new MyTaskLogin();
					myTaskLogin.execute(edLogin.getText().toString(),
							edPass.getText().toString());
				}

			}
		});
	}

	/**
	 * onPreExecute and onPostExecute only call super; all of the work and its result handling
	 * happen in doInBackground.
	 */
	private class MyTaskLogin extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			// On success MenuActivity is started and this screen finished, so Back does not return
			// to the login form. On failure title_error_2 is shown and the fields are kept.
			boolean check = LoadDataFromFile.login(LoginActivity.this,
					params[0], params[1]);
			if (check) {
				Intent intent = new Intent(LoginActivity.this,
						MenuActivity.class);
				startActivity(intent);
				finish();
			} else {
				// views may only be changed on the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						tvErrorLogin.setText(R.string.title_error_2);
					}
				});
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

	}
}
