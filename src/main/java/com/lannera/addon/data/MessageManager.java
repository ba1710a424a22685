package com.lannera.addon.data;

/**
 * Process-wide singleton that refreshes the message summary (red points) from the server.
 */
public class MessageManager {

	private static volatile MessageManager inst;

	private MessageManager() {
	}

	public static MessageManager getInst() {
		if (inst == null) {
			synchronized (MessageManager.class) {
				if (inst == null) {
					inst = new MessageManager();
				}
			}
		}
		return inst;
	}

	/**
	 * Fetches the summary on its own thread. MessageSummaryThread stores it in the app and then
	 * broadcasts BRAODCAST_MSG_SUMMARY.
	 */
	public void updateMessageSummary() {
		new MessageSummaryThread(this).start();
	}
}
