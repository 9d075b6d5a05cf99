/*
 * Reads and writes one private file per topic id, named from that id, so each topic's question
 * list is cached separately between runs.
 */
package com.obdario.jinglunstudent.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 题库本地缓存：每个专题一个私有文件
 */
public class SaveLocalUtil {

	private Context context;
	private String fileName;

	public SaveLocalUtil(Context context, int featureId) {
		this.context = context;
		// For example, featureId 7 gives topic_7.json in the app's private files directory.
		this.fileName = "topic_" + featureId + ".json";
	}

	/**
	 * Returns the cached question list, or "" when this topic has none yet.
	 */
	public String readFile() {
		try {
			FileInputStream in = context.openFileInput(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			// Collects all bytes before decoding, so a UTF-8 character split across two reads
			// still decodes correctly.
			return out.toString("UTF-8");
		} catch (FileNotFoundException e) {
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public void writeFile(String data) {
		try {
			// MODE_PRIVATE replaces any earlier contents rather than appending to them.
			FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			out.write(data.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
