package com.umeng.update;

/**
 * Stand-in for Umeng update's com.umeng.update.UpdateResponse (not served by any registry): the
 * answer to an update check. The stand-in check never finds an update, so it carries nothing.
 */
public class UpdateResponse {
}
