/*
 * Returns a per-device id kept in a file under the TrackerHelper storage root, generating a random
 * UUID and writing it on the first call, then reading it back on later calls; any IO error is
 * printed and does not propagate.
 */
package com.lannera.common.rpc.base;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class UTDevice {
	public static String getUtdid(Context context) {
		String fileRoot = TrackerHelper.getFileFlolderPath(context);
		File file =new File(fileRoot +File.separator+Constants.UTDID_FILE);
		String utdid="";
		FileWriter fw;
		try {
			if (!file.exists()) {
				file.createNewFile();
				utdid = UUID.randomUUID().toString();
				try {
					fw = new FileWriter(file);
					try {
						fw.write(utdid);
					} finally {
						fw.close();
					}
				} catch (IOException e) {
					// If the write fails the empty file is removed, so the next call generates a
					// new id rather than reading an empty one; this call still returns the unsaved
					// UUID.
					file.delete();
					throw e;
				}
			}else{
				FileInputStream fis = new FileInputStream(file);
				utdid=TrackerHelper.readContent(fis);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return utdid;
	}
}
