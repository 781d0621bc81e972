/*
 * Records microphone audio and streams it over a WebSocket to a speech recognition service. It
 * reports volume, partial text and the final outcome to a TaskController listener on the main
 * thread. addListener opens the microphone, connects the socket and starts a background thread
 * that reads PCM frames; frames are buffered until the socket opens and then sent as binary
 * messages. stop() ends capture and arms an 8-second timeout, and the finish request goes out once
 * capture has stopped and the socket is open. A session counter lets every posted callback and the
 * recording loop drop work from an older session, and fields shared with the socket threads are
 * guarded by lock.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONObject;

public class AsrRecorder implements TaskController {
    /**
     * Shared by every instance: connecting may take up to 10 seconds and reads time out after 30
     * seconds.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public WebSocket socket;
    public TaskController.Listener listener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Object lock = new Object();
    /**
     * Incremented by addListener and by stopRecording; asynchronous work captures the value it
     * started with and is dropped once the two no longer match.
     */
    public volatile int sessionId = 0;
    public volatile boolean recording = false;
    /**
     * started, stopRequested, finishSent, resultDone, lastText and audioBuffer are read and
     * written only under lock, because the recording thread, socket threads and main thread all
     * touch them.
     */
    public boolean started = false;
    public boolean stopRequested = false;
    public boolean finishSent = false;
    /**
     * Once true, no further result, done, error or finish outcome is delivered for this session,
     * and no more audio or finish request is sent.
     */
    public boolean resultDone = false;
    public String lastText = "";
    /**
     * Holds audio captured before the socket opens; onOpen drains it.
     */
    public final ByteArrayOutputStream audioBuffer = new ByteArrayOutputStream();
    public AudioRecord audioRecord;
    public final Runnable stopTimeoutRunnable = this::onTimeout;

    public AsrRecorder(Context context) {
    }

    /**
     * Each callback first checks that its socket is still the current one, so a socket replaced or
     * cleared by closeSocket or stopRecording cannot affect a later session.
     */
    public final WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            if (webSocket != AsrRecorder.this.socket) {
                try {
                    webSocket.close(1000, null);
                } catch (Exception ignored) {
                }
                return;
            }
            // Announces the stream format, 16 kHz PCM, together with the default locale's language
            // tag.
            try {
                JSONObject msg = new JSONObject();
                msg.put("action", "start");
                msg.put("username", LoginStore.getUserName());
                msg.put("sampleRate", 16000);
                msg.put("format", "pcm");
                msg.put("lang", Locale.getDefault().toLanguageTag());
                webSocket.send(msg.toString());
            } catch (Exception ignored) {
            }
            byte[] pending;
            // Setting started and draining the buffer in one locked step means no frame can be
            // added to the buffer after it has been emptied; from here on sendAudio sends
            // directly.
            synchronized (lock) {
                started = true;
                pending = audioBuffer.toByteArray();
                audioBuffer.reset();
            }
            if (pending.length > 0) {
                webSocket.send(ByteString.of(pending));
            }
            // Sends the finish request now if stop() ran before the socket opened; otherwise this
            // call returns without sending.
            sendFinish();
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (webSocket != AsrRecorder.this.socket) {
                return;
            }
            handleEvent(text);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (webSocket != AsrRecorder.this.socket) {
                return;
            }
            // A failure or close before any done or error event ends the session with fallback
            // status 2.
            finish(2);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            if (webSocket != AsrRecorder.this.socket) {
                return;
            }
            finish(2);
        }
    };

    /**
     * Acts on the message's event field: result updates lastText and posts the partial text, while
     * done and error end the session. Unparseable JSON and unknown events are ignored. The session
     * id is captured here, so the main-thread post is dropped if a new session started in between.
     */
    private void handleEvent(String json) {
        String event;
        String text;
        try {
            JSONObject obj = new JSONObject(json);
            event = obj.optString("event");
            text = obj.optString("text", "");
        } catch (Exception e) {
            return;
        }
        int sid = sessionId;
        if ("result".equals(event)) {
            synchronized (lock) {
                // Results arriving after the session has ended are ignored.
                if (resultDone) {
                    return;
                }
                lastText = text;
            }
            mainHandler.post(() -> {
                if (sid == sessionId) {
                    deliverPartial(text);
                }
            });
            return;
        }
        if ("done".equals(event)) {
            synchronized (lock) {
                if (resultDone) {
                    return;
                }
                resultDone = true;
                lastText = text;
            }
            mainHandler.post(() -> {
                if (sid == sessionId) {
                    deliverDone(text);
                }
            });
            return;
        }
        if ("error".equals(event)) {
            synchronized (lock) {
                if (resultDone) {
                    return;
                }
                resultDone = true;
            }
            mainHandler.post(() -> {
                if (sid == sessionId) {
                    deliverError();
                }
            });
        }
    }

    /**
     * Runs on the main thread and drops levels measured for an older session.
     */
    public final void onVolume(int sid, float volume) {
        if (sid != sessionId) {
            return;
        }
        Listener currentListener = listener;
        if (currentListener != null) {
            currentListener.onProgress(volume);
        }
    }

    /**
     * Runs on the recording thread with 3200-byte frames, which at 16 kHz mono 16-bit is 1600
     * samples or 100 ms. Partial reads accumulate in frame until it is full. Each full frame is
     * measured and sent as a copy, because frame is reused for the next read.
     */
    public final void recordAudio(AudioRecord audioRecord, int sid) {
        final int frameSize = 3200;
        byte[] frame = new byte[frameSize];
        try {
            int read = 0;
            while (recording && sid == sessionId) {
                int n = audioRecord.read(frame, read, frameSize - read);
                // A zero or negative return from read ends the loop.
                if (n <= 0) {
                    break;
                }
                read += n;
                if (read < frameSize) {
                    continue;
                }
                computeVolume(frame, sid);
                byte[] copy = new byte[frameSize];
                System.arraycopy(frame, 0, copy, 0, frameSize);
                sendAudio(copy, sid);
                read = 0;
            }
            // Send whatever partial frame is left, then ask for the final result
            if (sid == sessionId && read > 0) {
                byte[] tail = new byte[read];
                System.arraycopy(frame, 0, tail, 0, read);
                sendAudio(tail, sid);
            }
            if (sid == sessionId) {
                sendFinish();
            }
        } finally {
            try {
                // The recorder is released here on its own thread, while stop() and stopRecording
                // only stop it.
                audioRecord.release();
            } catch (Exception ignored) {
            }
        }
    }

    public final void recordAudioForSession(AudioRecord sessionRecord, int sid) {
        recordAudio(sessionRecord, sid);
    }

    /**
     * Clearing the field before closing makes this socket's onClosed callback fail the identity
     * check, so it does not call finish.
     */
    public final void closeSocket() {
        WebSocket socket = this.socket;
        this.socket = null;
        if (socket != null) {
            try {
                socket.close(1000, null);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Runs on the main thread after finish. With text, the last partial text goes to onError and
     * then onStart is called; otherwise onStatus receives the fallback status, which is 1 after
     * the timeout or 2 after a socket failure or close.
     */
    public final void deliverFinal(boolean withText, String text, int fallbackStatus) {
        mainHandler.removeCallbacks(stopTimeoutRunnable);
        Listener currentListener = listener;
        if (currentListener != null) {
            if (withText) {
                currentListener.onError(text);
                currentListener.onStart();
            } else {
                currentListener.onStatus(fallbackStatus);
            }
        }
        closeSocket();
    }

    public final void deliverPartial(String text) {
        Listener currentListener = listener;
        if (currentListener != null) {
            currentListener.onError(text);
        }
    }

    /**
     * An empty final text skips onError but still calls onStart.
     */
    public final void deliverDone(String text) {
        mainHandler.removeCallbacks(stopTimeoutRunnable);
        Listener currentListener = listener;
        if (currentListener != null) {
            if (!text.isEmpty()) {
                currentListener.onError(text);
            }
            currentListener.onStart();
        }
        closeSocket();
    }

    /**
     * A server error event is always reported as status 4.
     */
    public final void deliverError() {
        mainHandler.removeCallbacks(stopTimeoutRunnable);
        Listener currentListener = listener;
        if (currentListener != null) {
            currentListener.onStatus(4);
        }
        closeSocket();
    }

    /**
     * Fires 8 seconds after stop() if no done or error event has arrived by then.
     */
    public final void onTimeout() {
        finish(1);
    }

    /**
     * Posts the RMS level of a 16-bit little-endian PCM frame, scaled into 0..1.
     */
    public final void computeVolume(byte[] data, int sid) {
        int samples = data.length / 2;
        long sum = 0L;
        int i = 0;
        while (i + 1 < data.length) {
            int lo = data[i] & 0xFF;
            int hi = data[i + 1];
            short s = (short) ((hi << 8) | lo);
            // Each square is at most 32768 squared, which still fits in an int; the running sum is
            // kept in a long.
            sum += s * s;
            i += 2;
        }
        if (samples == 0) {
            return;
        }
        double rms = Math.sqrt((double) sum / samples);
        double normalized = rms / 32768.0;
        // A gain of 14 and then a clamp: an RMS of 1170 gives 1170 / 32768 ≈ 0.036, times 14 ≈
        // 0.5, and any RMS above about 2340 reads as 1.
        float raw = (float) Math.min(1.0, Math.max(0.0, 14 * normalized));
        mainHandler.post(() -> onVolume(sid, raw));
    }

    public final void sendAudio(byte[] data, int sid) {
        WebSocket socket;
        synchronized (lock) {
            if (resultDone || sid != sessionId) {
                return;
            }
            // Buffer audio until the socket is open
            if (!started) {
                // About 16 seconds of audio (32,000 bytes per second) is kept. Because the check
                // runs before the write, the last frame can push the buffer slightly past the
                // limit, and frames after that are dropped.
                if (audioBuffer.size() < 524288) {
                    audioBuffer.write(data, 0, data.length);
                }
                return;
            }
            socket = this.socket;
        }
        if (socket != null) {
            socket.send(ByteString.of(data));
        }
    }

    /**
     * Sends the finish request at most once per session, and only after stop() and after the
     * socket has opened. Both onOpen and the end of recordAudio call this, so the request goes out
     * from whichever of them runs once both conditions hold.
     */
    public final void sendFinish() {
        WebSocket socket;
        synchronized (lock) {
            if (resultDone || !stopRequested || !started || finishSent) {
                return;
            }
            finishSent = true;
            socket = this.socket;
        }
        if (socket != null) {
            socket.send("{\"action\":\"finish\"}");
        }
    }

    /**
     * The first "https" in the base URL from the weight.asr.url system property is replaced with
     * "wss", and /ai/asr is appended.
     */
    public final void connect() {
        String baseUrl = System.getProperty("weight.asr.url", "https://api.app.example");
        String wsUrl = baseUrl.replaceFirst("https", "wss");
        String url = wsUrl + "/ai/asr";
        Request request = new Request.Builder().url(url).build();
        socket = AsrRecorder.CLIENT.newWebSocket(request, socketListener);
    }

    /**
     * Starts a new session: any earlier one is stopped, shared state is reset, and the microphone
     * is opened at 16 kHz mono 16-bit with a buffer of at least 12800 bytes (400 ms). It returns
     * false, releasing the recorder, if the buffer size is invalid or the recorder fails to
     * initialize or start. The socket and the recording thread start only after that succeeds.
     */
    @SuppressLint("MissingPermission")
    @Override
    public boolean addListener(Listener listener) {
        stopRecording();
        int currentSessionId = ++sessionId;
        this.listener = listener;
        synchronized (lock) {
            started = false;
            stopRequested = false;
            finishSent = false;
            resultDone = false;
            lastText = "";
            audioBuffer.reset();
        }
        int sampleRate = 16000;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord sessionRecord;
        try {
            sessionRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 12800));
        } catch (Exception e) {
            return false;
        }
        if (sessionRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            try {
                sessionRecord.release();
            } catch (Exception ignored) {
            }
            return false;
        }
        try {
            sessionRecord.startRecording();
        } catch (Exception e) {
            try {
                sessionRecord.release();
            } catch (Exception ignored) {
            }
            return false;
        }
        if (sessionRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            try {
                sessionRecord.release();
            } catch (Exception ignored) {
            }
            return false;
        }
        audioRecord = sessionRecord;
        recording = true;
        connect();
        new Thread(() -> recordAudioForSession(sessionRecord, currentSessionId), "ali-asr-record").start();
        // onReady is posted so that it reaches the listener on the main thread, and it is skipped
        // if the session has already been replaced.
        mainHandler.post(() -> notifyReady(currentSessionId));
        return true;
    }

    public final void notifyReady(int sid) {
        if (sid != sessionId) {
            return;
        }
        Listener currentListener = listener;
        if (currentListener != null) {
            currentListener.onReady();
        }
    }

    @Override
    public void start() {
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public void cancel() {
        // The listener is cleared first, so nothing further is reported for the cancelled session.
        listener = null;
        stopRecording();
    }

    /**
     * Ends the session at once without a final result. Bumping sessionId makes pending posts and
     * the recording loop stale, resultDone blocks further sends and outcomes, and the socket field
     * is cleared before close so its callbacks are ignored.
     */
    public final void stopRecording() {
        sessionId++;
        synchronized (lock) {
            resultDone = true;
        }
        mainHandler.removeCallbacks(stopTimeoutRunnable);
        recording = false;
        AudioRecord current = audioRecord;
        audioRecord = null;
        if (current != null) {
            try {
                current.stop();
            } catch (Exception ignored) {
            }
        }
        WebSocket socket = this.socket;
        this.socket = null;
        if (socket != null) {
            try {
                socket.close(1000, null);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Graceful stop that runs once per session. Ending capture lets recordAudio send the remaining
     * audio and the finish request, and onTimeout ends the session if no done or error event
     * arrives within 8 seconds.
     */
    @Override
    public void stop() {
        synchronized (lock) {
            if (resultDone || stopRequested) {
                return;
            }
            stopRequested = true;
        }
        recording = false;
        AudioRecord current = audioRecord;
        if (current != null) {
            try {
                current.stop();
            } catch (Exception ignored) {
            }
        }
        mainHandler.postDelayed(stopTimeoutRunnable, 8000L);
    }

    /**
     * Ends the session after a socket failure, close or timeout, unless an outcome has already
     * been delivered. Text is reported only when stop() was requested and some partial text had
     * arrived. For example, a timeout after partial text reports that text, while a failure before
     * any text reports the status.
     */
    public final void finish(int fallbackStatus) {
        int sid = sessionId;
        boolean withText;
        String text;
        synchronized (lock) {
            if (resultDone) {
                return;
            }
            resultDone = true;
            withText = stopRequested && !lastText.isEmpty();
            text = lastText;
        }
        mainHandler.post(() -> {
            if (sid == sessionId) {
                deliverFinal(withText, text, fallbackStatus);
            }
        });
    }
}
