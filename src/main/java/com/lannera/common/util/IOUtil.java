/*
 * Stream helpers: read a whole InputStream into bytes or text, and close a Closeable while only
 * logging failures.
 */
package com.lannera.common.util;

import com.lannera.common.LogCatLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IOUtil {
	/**
	 * Reads one byte at a time until -1; the input stream is left open for the caller.
	 */
	public static byte[] InputStreamToByte(InputStream stream) throws IOException{
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();  
        int ch;  
        while ((ch = stream.read()) != -1) {  
           bytestream.write(ch);
        }  
        byte imgdata[] = bytestream.toByteArray();  
        bytestream.close();
        return imgdata;
    }

   /**
    * Null-tolerant; a close failure is logged, not thrown.
    */
   public static void closeStream(Closeable stream) {
	   if (stream != null) {
		try {
			stream.close();
		} catch (IOException e) {
			LogCatLog.e("IOUtil", ""+e);
		}
	   }
   }
   
   /**
    * Joins lines with '\n', so "\r\n" endings come out as '\n' and a trailing newline is dropped.
    * On a read error, the text read so far is returned; the stream is always closed.
    */
   public static String convertStreamToString(InputStream is) {
	   BufferedReader reader = new BufferedReader(new InputStreamReader(is));  
       StringBuilder sb = new StringBuilder();  
       String line = null;  
       boolean first = true;
       try {  
           while ((line = reader.readLine()) != null) {  
               if (!first) {
                   sb.append('\n');
               }
               first = false;
               sb.append(line);  
           }  
       } catch (IOException e) {  
           LogCatLog.e("IOUtil", e);  
       } finally {  
           try {  
               is.close();  
           } catch (IOException e) {  
               LogCatLog.e("IOUtil", e);  
           }  
       }  
       return sb.toString();  
   }
}
