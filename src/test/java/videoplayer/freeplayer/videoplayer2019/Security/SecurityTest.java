/*
 * Drives the security flow through the real screens under Robolectric: from Settings' Hidden
 * Folder row to the security question, then to pattern entry, then to the forgot-pattern check.
 * Both tests share the app's preferences through SharedPrefs, and each step reads what an earlier
 * one stored there. Every screen is opened by taking the intent the previous screen started and
 * building it with AppStart, because Robolectric only records started activities and never
 * launches them.
 */
package videoplayer.freeplayer.videoplayer2019.Security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static videoplayer.freeplayer.videoplayer2019.Activity.VaultTest.click;
import static videoplayer.freeplayer.videoplayer2019.Activity.VaultTest.draw;
import static videoplayer.freeplayer.videoplayer2019.Activity.VaultTest.settings;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.PrefKeys;
import unnamed.SharedPrefs;
import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;
import videoplayer.freeplayer.videoplayer2019.AppStart;
import videoplayer.freeplayer.videoplayer2019.R;
import videoplayer.freeplayer.videoplayer2019.Utils.MaterialLockView;

/** Issue 4: security question, setting the pattern and the forgotten-pattern path. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Test
    public void questionThenPatternDrawnTwice() {
        MainActivity main = AppStart.main();
        // With no pattern stored, this row's click starts SecurityQuestion, which AppStart.open
        // builds from the recorded intent.
        click(settings(main).findViewById(R.id.hiddenFolderLayout));
        SecurityQuestion question = AppStart.open(SecurityQuestion.class, shadowOf(main).getNextStartedActivity());
        click(question.btn_submit);
        // Submitting with no question picked and no answer is refused with the same toast as an
        // empty answer alone.
        assertEquals("Enter security answer", ShadowToast.getTextOfLatestToast());
        question.spinner.setSelection(1);
        // The spinner's selection callback is posted, so the main looper is idled before Submit
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        click(question.btn_submit);
        assertEquals("Enter security answer", ShadowToast.getTextOfLatestToast());
        question.answer.setText("Rex");
        click(question.btn_submit);
        assertEquals("Successfully set Security Question", ShadowToast.getTextOfLatestToast());
        // The stored question is the spinner's item text at position 1, not its index.
        assertEquals(question.spinner.getItemAtPosition(1), SharedPrefs.getString(AppStart.app(), PrefKeys.questionKey));

        ChangePassword change = AppStart.follow(question, ChangePassword.class);
        MaterialLockView lock = change.patternLockView;
        // only the corners are touched: the cells passed over in between join the pattern
        draw(lock, 1, 3, 7, 9);
        assertEquals("Redraw Your Pattern", change.instructionText.getText().toString());
        assertEquals("1235789", change.savedPattern);

        // A second pattern that differs from the first is shown in Wrong mode, and nothing is
        // stored.
        draw(lock, 1, 4, 7);
        assertEquals(MaterialLockView.DisplayMode.Wrong, ReflectionHelpers.getField(lock, "displayMode"));
        // Waits past the wrong-pattern display so the check below sees the state after it clears:
        // the first pattern is still kept for the next attempt.
        AppStart.wait(600);
        assertEquals("1235789", change.savedPattern);
        assertNull(SharedPrefs.getString(AppStart.app(), PrefKeys.PATTERN_KEY));

        // Redrawing the same corners matches "1235789", which is written under PATTERN_KEY and
        // leads back to MainActivity.
        draw(lock, 1, 3, 7, 9);
        assertEquals("1235789", SharedPrefs.getString(AppStart.app(), PrefKeys.PATTERN_KEY));
        assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPatternAsksStoredQuestion() {
        // Question and answer are stored before the app starts, as if set in an earlier session.
        SharedPrefs.putString(AppStart.app(), PrefKeys.questionKey, "What is your pet name?");
        SharedPrefs.putString(AppStart.app(), PrefKeys.answerKey, "Rex");
        MainActivity main = AppStart.main();
        // with no pattern yet, Hidden Folder opens the question screen: a pick there is only kept by Submit
        click(settings(main).findViewById(R.id.hiddenFolderLayout));
        SecurityQuestion question = AppStart.open(SecurityQuestion.class, shadowOf(main).getNextStartedActivity());
        question.spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel leaves the stored question unchanged even though position 2 was selected.
        click(question.btn_cancel);
        assertEquals("What is your pet name?", SharedPrefs.getString(AppStart.app(), PrefKeys.questionKey));

        click(settings(main).findViewById(R.id.forgetPassword));
        ForgotPassword forgot = AppStart.open(ForgotPassword.class, shadowOf(main).getNextStartedActivity());
        // The forgot screen shows the stored question text, not a spinner choice.
        assertEquals("What is your pet name?", forgot.edt_question.getText().toString());

        forgot.edt_answer.setText("Max");
        click(forgot.submit);
        assertEquals("Enter correct answer", ShadowToast.getTextOfLatestToast());
        // "rex" is accepted for the stored "Rex", so the answer check ignores letter case, while
        // "Max" is refused.
        forgot.edt_answer.setText("rex");
        click(forgot.submit);
        assertEquals(ChangePassword.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
    }
}
