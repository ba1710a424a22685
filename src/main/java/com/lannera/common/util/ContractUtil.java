package com.lannera.common.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.PhoneContact;
import com.lannera.app.App;
import com.lannera.common.rpc.model.inter.BaseResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机通讯录工具类
 */
public class ContractUtil {

	private static final String TAG = "ContractUtil";

	/**
	 * 在后台读取通讯录中的手机号码并上传，成功后记下上传时间。Each number is sent once, with the first
	 * name it appears under; numbers that are not mobile numbers are skipped. Nothing is sent when
	 * the contacts cannot be read or hold no mobile number.
	 */
	public static void uploadContracts(Activity activity) {
		final Context context = activity.getApplicationContext();
		// on the AsyncTask serial executor, so that a task the caller starts next
		// (LoadContactsTask) lists the contacts just uploaded
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				List<PhoneContact> contacts = readContacts(context);
				if (contacts.isEmpty()) {
					return;
				}
				try {
					BaseResponse<String> resp = RPCUtil.getRpcProxy(UserFacade.class).postContact(contacts);
					if (resp != null && resp.isSuccess()) {
						App.getAppInstance().getSettingInfo().setLastContactUpload(System.currentTimeMillis());
					}
				} catch (Exception e) {
					LogUtil.e(TAG, "contact upload failed", e);
				}
			}
		});
	}

	private static List<PhoneContact> readContacts(Context context) {
		Map<String, PhoneContact> byNumber = new LinkedHashMap<String, PhoneContact>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER },
					null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String number = normalize(cursor.getString(1));
				if (StringUtils.isMobileNo(number) && !byNumber.containsKey(number)) {
					byNumber.put(number, new PhoneContact(0, cursor.getString(0), number));
				}
			}
		} catch (Exception e) {
			// SecurityException without the READ_CONTACTS permission.
			LogUtil.e(TAG, "cannot read contacts", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return new ArrayList<PhoneContact>(byNumber.values());
	}

	/**
	 * Drops spaces, dashes and brackets and the country code: "+86 138-0013-8000" gives
	 * "13800138000".
	 */
	private static String normalize(String number) {
		if (number == null) {
			return null;
		}
		String n = number.replaceAll("[\\s\\-()]", "");
		if (n.startsWith("+86")) {
			n = n.substring(3);
		} else if (n.startsWith("0086")) {
			n = n.substring(4);
		}
		return n;
	}
}
