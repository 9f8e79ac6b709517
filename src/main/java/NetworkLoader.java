/*
 * Sends one request word to the score server over HTTP in a background thread. response stays
 * null while the request runs, then holds the server's reply, or "~" on any failure (no address
 * set, no connection, a status other than 200).
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class NetworkLoader implements Runnable {

	// The server's URL, set by Midlet from its Score-Server property.
	static String server;
	public String response;
	String word;

	public void request(String word) {
		this.word = word;
		new Thread(this).start();
	}

	public void run() {
		HttpConnection connection = null;
		try {
			connection = (HttpConnection) Connector.open(server);
			connection.setRequestMethod(HttpConnection.POST);
			OutputStream out = connection.openOutputStream();
			out.write(word.getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				response = "~";
				return;
			}
			InputStream in = connection.openInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1) {
				reply.write(b);
			}
			in.close();
			response = new String(reply.toByteArray(), "UTF-8");
		} catch (Exception e) {
			response = "~";
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
