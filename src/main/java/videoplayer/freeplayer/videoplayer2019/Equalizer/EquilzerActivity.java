/*
 * Hosts an equalizer fragment for the audio session ID passed in the "sessionid" extra. The
 * fragment is built with a green accent and added into the eqFrame container when the activity is
 * created.
 */
package videoplayer.freeplayer.videoplayer2019.Equalizer;

import android.graphics.Color;
import android.os.Bundle;

import unnamed.EqualizerFragment2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import videoplayer.freeplayer.videoplayer2019.R;

public class EquilzerActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_equilzer);
        // Defaults to -1 when the extra is absent, and the value is passed to the builder
        // unchanged.
        int sessionId = getIntent().getIntExtra("sessionid", -1);
        EqualizerFragment2.Builder builder = EqualizerFragment2.newBuilder();
        builder.setAccentColor(Color.parseColor("#4caf50"));
        builder.setSessionId(sessionId);
        EqualizerFragment2 fragment = builder.build();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.eqFrame, fragment);
        transaction.commit();
    }
}
