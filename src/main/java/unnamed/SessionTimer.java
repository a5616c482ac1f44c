package unnamed;

import android.os.Bundle;

/**
 * Both times start at -1, meaning not recorded yet. toBundle writes -1 for any time that was never
 * set.
 */
public final class SessionTimer {
	public final vs0 tracker;
	public long openTime;
	public long closeTime;

	public SessionTimer(vs0 tracker) {
		this.tracker = tracker;
		openTime = -1L;
		closeTime = -1L;
	}

	public final Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putLong("topen", openTime);
		bundle.putLong("tclose", closeTime);
		return bundle;
	}

	public final long getCloseTime() {
		return closeTime;
	}

	public final void recordClose() {
		closeTime = vs0.a(tracker).b();
	}

	public final void recordOpen() {
		openTime = vs0.a(tracker).b();
	}
}
