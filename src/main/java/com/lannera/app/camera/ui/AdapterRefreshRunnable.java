package com.lannera.app.camera.ui;

class AdapterRefreshRunnable implements java.lang.Runnable {
	final PackageLoadThread thread;

	AdapterRefreshRunnable(PackageLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		// The adapter may not exist yet. Exceptions from the refresh are printed and swallowed.
		if (thread.activity.packageAdapter != null) {
			try {
				thread.activity.packageAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
