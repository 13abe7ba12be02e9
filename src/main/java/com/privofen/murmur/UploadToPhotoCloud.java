/*
 * Keeps a first-in, first-out queue of Pbox photos and sends at most one at a time. add starts the
 * first send when nothing is in flight, and each answer comes back on the main-thread handler. The
 * handler reports to the UploadEvent and then starts the next send. current marks the photo in
 * flight; once ended is set, no photo is queued or sent.
 */
package com.privofen.murmur;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privofen.moudle.HttpLoader;
import com.privofen.photo.Pbox;

import org.json.JSONObject;

import java.io.File;
import java.util.LinkedList;

/**
 * Uploads the photos chosen for a murmur post one after another (a PUT of the raw file to the
 * photo host, as MurMur_senderV2 does) and tells the UploadEvent each photo's image id and suffix,
 * or that it failed. CallEnd() stops the queue after the photo being sent.
 */
public class UploadToPhotoCloud {
	private static final String UPLOAD_URL = "https://upload.imagehost.example/binary-upload";
	/**
	 * The what codes HttpLoader is given for an answer and for a failed request.
	 */
	private static final int OK = 300, FAIL = -300;

	private final UploadEvent event;
	private final LinkedList<Pbox> queue = new LinkedList<Pbox>();
	private Pbox current;
	private boolean ended = false;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Pbox box = current;
			// Cleared first so the next() at the end can pick up a new photo; a message with no
			// photo in flight is dropped.
			current = null;
			if (box == null) {
				return;
			}
			boolean done = false;
			if (msg.what == OK) {
				try {
					// The image id and suffix are read from the answer's "data" object and also
					// stored on the Pbox; a missing key throws and counts as a failure.
					JSONObject data = new JSONObject(msg.getData().getString("result")).getJSONObject("data");
					box.image_id = data.getString("image_id");
					box.image_suffix = data.getString("image_suffix");
					event.onPhotoUploadSuccess(box.path, box.image_id, box.image_suffix);
					done = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Both a FAIL message and an answer that could not be read end here.
			if (!done) {
				event.onPhotoUploadFail(box.path);
			}
			next();
		}
	};

	public UploadToPhotoCloud(UploadEvent event) {
		this.event = event;
	}

	public synchronized void add(Pbox box) {
		if (ended) {
			return;
		}
		queue.add(box);
		// Only an idle uploader starts a send; otherwise the handler picks this photo up after the
		// current one.
		if (current == null) {
			next();
		}
	}

	public synchronized void CallEnd() {
		// The photo already in flight still gets its answer reported; only the waiting ones are
		// dropped.
		ended = true;
		queue.clear();
	}

	private synchronized void next() {
		if (ended || queue.isEmpty()) {
			return;
		}
		current = queue.poll();
		new HttpLoader(UPLOAD_URL, handler, OK, FAIL).set_paraData(new File(current.path)).setPut().start();
	}
}
