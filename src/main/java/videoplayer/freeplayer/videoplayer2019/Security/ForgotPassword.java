/*
 * Recovers access by showing the stored security question and checking the typed answer. initViews
 * shows the question saved under questionKey and wires the buttons. Submit compares the answer,
 * ignoring case, against the one stored under answerKey. On a match it opens ChangePassword with
 * the new-task flag and finishes; otherwise it shows a toast and leaves the screen open. Cancel
 * and back both just finish.
 */
package videoplayer.freeplayer.videoplayer2019.Security;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import unnamed.PrefKeys;
import unnamed.SharedPrefs;
import androidx.appcompat.app.AppCompatActivity;

import videoplayer.freeplayer.videoplayer2019.R;

public class ForgotPassword extends AppCompatActivity {
    public ImageView back;
    public Button cancel;
    public TextInputEditText edt_answer;
    public EditText edt_question;
    public Button submit;

    public final void setupSubmitListener() {
        this.submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Case is ignored, so an answer typed with different capitals still matches.
                if (edt_answer.getText().toString().equalsIgnoreCase(SharedPrefs.getString(getApplicationContext(), PrefKeys.answerKey))) {
                    Intent intent = new Intent(getApplicationContext(), ChangePassword.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    ForgotPassword.this.finish();
                    return;
                }
                Toast.makeText(getApplicationContext(), "Enter correct answer", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        super.setContentView(R.layout.forgotpassword);
        initViews();
    }

    public final void initViews() {
        this.back = (ImageView) findViewById(R.id.back);
        // The font is loaded from assets on each creation and applied to both text fields.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Light.otf");
        this.edt_question = (EditText) findViewById(R.id.edt_question);
        this.edt_question.setTypeface(typeface);
        this.edt_question.setText(SharedPrefs.getString(getApplicationContext(), PrefKeys.questionKey));
        this.edt_answer = (TextInputEditText) findViewById(R.id.forgetedt_answer);
        this.edt_answer.setTypeface(typeface);
        this.submit = (Button) findViewById(R.id.forgatbtn_submit);
        this.cancel = (Button) findViewById(R.id.forgatbtn_cancel);
        // Called only after submit is bound, because the listener is attached to that button.
        setupSubmitListener();
        this.cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ForgotPassword.this.finish();
            }
        });
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }
}
