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
				// When the photo came first, initPackageList showed the lists before they were loaded:
				// it runs again on the loaded ones (the adapter keeps the list it was given).
				if (thread.activity.previewBitmap != null && thread.activity.packageAdapter.getCount() == 0) {
					thread.activity.initPackageList();
				}
				thread.activity.packageAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
