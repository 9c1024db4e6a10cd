/*
 * Deletes, renames and checks files in the app's private file directory, each resolving the bare
 * name through getFileStreamPath.
 */
package com.galvozo.operationbarbarossa;

import android.content.Context;

/**
 * Helpers for the app's private files
 */
public class Filec {

	public boolean removeFileMy(Context con, String fileName) {
		return con.getFileStreamPath(fileName).delete();
	}

	public boolean renameFile(Context con, String fromName, String toName) {
		// Clears the target first so the rename can take the place of an existing file.
		removeFileMy(con, toName);
		return con.getFileStreamPath(fromName).renameTo(con.getFileStreamPath(toName));
	}

	public boolean ifFileExists(Context con, String fileName) {
		return con.getFileStreamPath(fileName).exists();
	}

} // Filec
