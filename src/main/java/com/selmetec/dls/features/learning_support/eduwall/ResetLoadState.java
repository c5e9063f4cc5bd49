package com.selmetec.dls.features.learning_support.eduwall;

/**
 * Clears the thread screen's load flag on the UI thread once a post's options check has finished
 * (CallbackTask's kind 1), so the next long press can start another check.
 */
public final class ResetLoadState implements Runnable {

	public final EduWallThreadListActivity.LoadState state;

	public ResetLoadState(EduWallThreadListActivity.LoadState state) {
		this.state = state;
	}

	@Override
	public void run() {
		state.active = false;
	}
}
