package videoplayer.freeplayer.videoplayer2019.Equalizer;

import android.graphics.Color;
import android.os.Bundle;

import unnamed.EqualizerFragment;
import unnamed.j0;
import unnamed.wb;

import videoplayer.freeplayer.videoplayer2019.R;

public class EquilzerActivity extends j0 {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_equilzer);
        int intExtra = getIntent().getIntExtra("sessionid", -1);
        EqualizerFragment.Builder builder = EqualizerFragment.builder();
        builder.setAccentColor(Color.parseColor("#4caf50"));
        builder.setAudioSessionId(intExtra);
        EqualizerFragment build = builder.build();
        wb beginTransaction = g().a();
        beginTransaction.a(R.id.eqFrame, build);
        beginTransaction.a();
    }
}
