/*
 * Stand-in for the maker's kiwa.common.FileIO library class, written from this project's calls.
 */
package kiwa.common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileIO {
	public static BufferedReader openForRead(String path, String charset) throws IOException {
		return new BufferedReader(new InputStreamReader(new FileInputStream(path), charset));
	}

	public static BufferedWriter openForWrite(String path, String charset) throws IOException {
		return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), charset));
	}

	/**
	 * The text after the last dot of the file-name part, or "" when there is none.
	 */
	public static String getFileExtension(String name) {
		if (name == null) return "";
		int dot = name.lastIndexOf('.');
		int sep = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		if (dot < 0 || dot < sep) return "";
		return name.substring(dot + 1);
	}

	/**
	 * Replaces the extension of name by ext; an empty ext removes it with its dot.
	 */
	public static String replaceExtension(String name, String ext) {
		if (name == null) return null;
		String old = getFileExtension(name);
		String base = old.length() > 0 ? name.substring(0, name.length() - old.length() - 1) : name;
		if (ext == null || ext.length() == 0) return base;
		return base + "." + ext;
	}
}
