package com.galvozo.operationbarbarossa;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Starts stubs/game_server.py on a free port and routes the app's HTTP through it */
final class StandIn implements AutoCloseable {

	final File files;
	final File store;
	final int port;
	private final Process process;

	/** version: the latest version code the server announces; message: the developer message */
	StandIn(int version, String message) throws IOException {
		this(Files.createTempDirectory("stand-in").toFile(), null);
		// Each version file holds the announced version code on its first line and a fixed second
		// line.
		write("cob_version.txt", version + "\n101\n");
		write("cob_version_lite.txt", version + "\n101\n");
		write("cob_msg.txt", message + "\n");
	}

	/** serves the files of filesDir, keeps what is posted under storeDir (filesDir/store when null) */
	StandIn(File filesDir, File storeDir) throws IOException {
		files = filesDir;
		store = storeDir != null ? storeDir : new File(filesDir, "store");
		// Port 0 leaves the choice of a free port to the server, which reports it on its first
		// output line.
		process = new ProcessBuilder("python3", "stubs/game_server.py", "--port", "0",
				"--files", files.getPath(), "--store", store.getPath()).redirectErrorStream(true).start();
		// Standard error is merged into this stream, so an error printed before the port line
		// makes the parse below fail.
		String first = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
		port = Integer.parseInt(first.substring(first.lastIndexOf(':') + 1));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private void write(String name, String text) throws IOException {
		Files.write(new File(files, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void close() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		process.destroy();
	}
}
