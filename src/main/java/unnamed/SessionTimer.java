/*
 * Records open and close times for one session from the tracker's time source and packs them into
 * a Bundle under topen and tclose; -1 marks a time not yet recorded.
 */
package unnamed;

import android.os.Bundle;

public final class SessionTimer {
	public final SessionTracker tracker;
	public long openTime;
	public long closeTime;

	public SessionTimer(SessionTracker tracker) {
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
		closeTime = SessionTracker.getTimeSource(tracker).currentTimeMillis();
	}

	public final void recordOpen() {
		openTime = SessionTracker.getTimeSource(tracker).currentTimeMillis();
	}
}
