/*
 * Offers static helpers for the tracking code: picking a storage root, hit-testing a touch against
 * a view, naming the network type, reading and writing small text files, building a view's path
 * through the hierarchy, and deleting a file tree. readContent, saveFile and getViewPath each hold
 * Constants.lock, so those three run one at a time across threads.
 */
package com.lannera.common.rpc.base;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lannera.common.LogCatLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class TrackerHelper {

	public static String getFileFlolderPath(Context context){
		// With external storage mounted the shared external root is used, otherwise the app's
		// private files directory, so the same call can return different roots on different runs.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory()
        		.getAbsolutePath();
		}else{
			return context.getFilesDir().getAbsolutePath();
		}
	}
	public static boolean inRangeOfView(View view, MotionEvent ev){
	    int[] location = new int[2];
	    view.getLocationOnScreen(location);
	    int x = location[0];
	    int y = location[1];
	    // Compares raw screen coordinates with the view's on-screen origin, and both edges count
	    // as inside: a view at x 100 with width 50 accepts rawX from 100 to 150.
	    if(ev.getRawX() < x
	            || ev.getRawX() > (x + view.getWidth())
	            || ev.getRawY() < y
	            || ev.getRawY() > (y + view.getHeight())){
	        return false;
	    }
	    return true;
	}
	public static String getNetworkType(NetworkInfo info){
		
		if(info==null || info.getTypeName()==null){
			return "NotReachable";
		}else{
			// Upper-cases the type name with the default locale, so for example "wifi" becomes
			// "WIFI".
			return info.getTypeName().toUpperCase(Locale.getDefault());
		}
	}
	
	public static String readContent(InputStream inputStream) {
		synchronized (Constants.lock) {
		
			String contents = "";
			if (inputStream != null) {
				try {
					InputStreamReader inputReader = new InputStreamReader(
							inputStream, "UTF-8");
					BufferedReader bufReader = new BufferedReader(inputReader);
					String line = "";
					while ((line = bufReader.readLine()) != null) {
						// Lines are joined without separators, so "a\nb" comes back as "ab"; an IO
						// error returns whatever was read before it.
						contents += line;
					}
					bufReader.close();
					inputReader.close();
				} catch (IOException ioe) {
					System.out.println("Read file  failed! Error message:"
							+ ioe.getMessage());
				} finally {
					if (inputStream != null) {
						try {
							// The stream is closed here even when reading failed; the readers
							// above are closed only on the success path.
							inputStream.close();
						} catch (IOException e) {
							LogCatLog.printStackTraceAndMore(e);
						}
					}
				}
			}
			return contents;
		}
	}

	public static void saveFile(String path, String dir, String tmpFileDir,
			String fileContent) {
		synchronized (Constants.lock) {
		try {
			File fileDir = new File(path + File.separator + dir);

			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			File file = new File(fileDir, tmpFileDir);

			if (!file.exists()) {
				file.createNewFile();
			}
			// FileWriter truncates the file, so the new content replaces the old, and it writes in
			// the platform default charset.
			FileWriter fw = new FileWriter(file);
			try {
				fw.write(fileContent);
				fw.flush();
			} finally {
				fw.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		}

	}
	
	public static String getViewPath(View v){
		synchronized (Constants.lock) {
			StringBuffer str=new StringBuffer();
			str.insert(0, v.getClass().getSimpleName());
			ViewParent p = v.getParent();
			if(p instanceof ViewGroup){
			ViewGroup vg = (ViewGroup) p;
			int index = vg.indexOfChild(v);
			str.append("["+index+"]");
			// Each ViewGroup ancestor prefixes its own path: a TextView at index 2 in a
			// LinearLayout at index 0 of a FrameLayout gives
			// "FrameLayout/LinearLayout[0]/TextView[2]".
			str.insert(0, getViewPath((View)p)+"/");
			}
			return str.toString();
		}
		}

	public static void deleteFiles(File file) {
		 if (file.isFile()) {
			 file.delete();
		 	} else if(file.isDirectory()) {
		 		File[] files = file.listFiles();
		 		if (files == null || files.length == 0) {
		 			file.delete();
		 		}else {
		 			// Children are removed first because File.delete fails on a directory that is
		 			// not empty.
		 			for (int i = 0; i < files.length; i++) {
		 				deleteFiles(files[i]);
		 			}
		 			file.delete();
		 		}
		 	}
	}
}
