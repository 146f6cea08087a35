// Stand-in for the B4A AsyncStreams: written for this project, a reading thread and a writing thread
// on two streams; what arrives is raised as <event>_newdata on the main thread, the end as
// <event>_terminated and a failure as <event>_error.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

public class AsyncStreams {
	private static final byte[] STOP = new byte[0];
	private InputStream in;
	private OutputStream out;
	private volatile boolean open;
	private final LinkedBlockingQueue<byte[]> toWrite = new LinkedBlockingQueue<byte[]>();

	public void Initialize(final BA ba, InputStream in, OutputStream out, String eventName) {
		this.in = in;
		this.out = out;
		open = true;
		final String e = eventName.toLowerCase(BA.cul);
		final InputStream input = in;
		Thread reader = new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[8192];
				try {
					int n;
					while (open && (n = input.read(buffer)) >= 0) {
						if (n > 0 && open)
							ba.raiseEventFromDifferentThread(AsyncStreams.this, null, 0, e + "_newdata", true, new Object[] { Arrays.copyOf(buffer, n) });
					}
					if (open)
						ba.raiseEventFromDifferentThread(AsyncStreams.this, null, 0, e + "_terminated", false, null);
				} catch (IOException ex) {
					if (open)
						ba.raiseEventFromDifferentThread(AsyncStreams.this, null, 0, e + "_error", false, null);
				}
			}
		});
		reader.setDaemon(true);
		reader.start();
		final OutputStream output = out;
		Thread writer = new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						byte[] data = toWrite.take();
						if (data == STOP)
							return;
						output.write(data);
						output.flush();
					}
				} catch (Exception ex) {
					if (open)
						ba.raiseEventFromDifferentThread(AsyncStreams.this, null, 0, e + "_error", false, null);
				}
			}
		});
		writer.setDaemon(true);
		writer.start();
	}

	public boolean IsInitialized() {
		return open;
	}

	public boolean Write(byte[] data) {
		return toWrite.offer(data.clone());
	}

	public void Close() throws IOException {
		open = false;
		toWrite.offer(STOP);
		in.close();
		out.close();
	}
}
