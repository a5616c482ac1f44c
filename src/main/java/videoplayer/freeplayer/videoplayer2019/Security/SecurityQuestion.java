/*
 * Sets up the security question and answer used later for password recovery. The spinner is filled
 * from the question array, and onItemSelected records the chosen question, treating the hint entry
 * as no choice. Submit saves the question, the answer and a questionSetKey flag, then opens
 * ChangePassword and finishes. With no question or an empty answer it shows a toast and stays.
 * initViews binds the views before populating the spinner and attaching the listeners that depend
 * on them.
 */
package videoplayer.freeplayer.videoplayer2019.Security;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import unnamed.PrefKeys;
import unnamed.SharedPrefs;
import androidx.appcompat.app.AppCompatActivity;

import videoplayer.freeplayer.videoplayer2019.R;

public class SecurityQuestion extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    public TextInputEditText answer;
    public ImageView back;
    public Button btn_cancel;
    public Button btn_submit;
    /**
     * Null while nothing is selected or the hint entry is selected, and saveSecurityAnswer refuses
     * to save while it is null.
     */
    public String question;
    public Spinner spinner;

    public void populateQuestions() {
        String[] stringArray = getResources().getStringArray(R.array.array_question);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, stringArray);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinner.setAdapter(arrayAdapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_securityquestion);
        initViews();
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.question = (String) adapterView.getItemAtPosition(position);
        // An item whose text equals the spinner hint, ignoring case, counts as no choice, so the
        // hint is never stored as a question.
        if (this.question.equalsIgnoreCase(getResources().getString(R.string.spinner_hint))) {
            this.question = null;
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public final void setupClickListeners() {
        this.btn_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                saveSecurityAnswer();
            }
        });
        this.btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void saveSecurityAnswer() {
        // Both checks must pass. A missing question and an empty answer lead to the same toast.
        if (this.question != null) {
            if (answer.getText().length() > 0) {
                // The answer is stored exactly as typed. ForgotPassword later compares it ignoring
                // case.
                SharedPrefs.putString(getApplicationContext(), PrefKeys.questionKey, this.question);
                SharedPrefs.putString(getApplicationContext(), PrefKeys.answerKey, answer.getText().toString());
                Toast.makeText(getApplicationContext(), "Successfully set Security Question", Toast.LENGTH_LONG).show();
                SharedPrefs.putBoolean(getApplicationContext(), PrefKeys.questionSetKey, true);
                // After the question is saved, the user goes straight to choosing a pattern in
                // ChangePassword.
                Intent intent = new Intent(getApplicationContext(), ChangePassword.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return;
            }
            Toast.makeText(getApplicationContext(), "Enter security answer", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(getApplicationContext(), "Enter security answer", Toast.LENGTH_LONG).show();
    }


    public final void initViews() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Light.otf");
        this.spinner = (Spinner) findViewById(R.id.spinner1);
        // The listener is attached before populateQuestions sets the adapter, so the spinner's
        // first reported selection reaches onItemSelected.
        this.spinner.setOnItemSelectedListener(this);
        this.answer = (TextInputEditText) findViewById(R.id.edt_answer);
        this.answer.setTypeface(typeface);
        this.answer.setHint("Enter Your Answer");
        this.btn_submit = (Button) findViewById(R.id.btn_submit);
        this.btn_cancel = (Button) findViewById(R.id.btn_cancel);
        this.back = (ImageView) findViewById(R.id.securityback);
        populateQuestions();
        setupClickListeners();
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }
}
