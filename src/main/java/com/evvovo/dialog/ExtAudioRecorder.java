/*
 * Records on a worker thread. That thread reads PCM chunks from AudioRecord and writes them
 * straight after a placeholder header, while counting the bytes in payload. The volatile recording
 * flag is the only signal between the threads: start sets it, and stop clears it and joins the
 * worker before it touches the file. Because of that join, payload is final when the header is
 * written.
 */
package com.evvovo.dialog;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone into an uncompressed WAV file (16-bit mono PCM, 8 kHz): setOutputFile,
 * prepare, start, then stop writes the header's sizes, and release frees the recorder.
 */
public class ExtAudioRecorder {
    /**
     * The sample rate in Hz; 16-bit mono makes that 16000 bytes per second.
     */
    private static final int RATE = 8000;

    private AudioRecord recorder;
    private RandomAccessFile file;
    private String path;
    private int payload;
    private volatile boolean recording;
    private Thread worker;

    private ExtAudioRecorder() {
    }

    /** A recorder; only uncompressed WAV (compressed == false) is made. */
    public static ExtAudioRecorder getInstanse(boolean compressed) {
        return new ExtAudioRecorder();
    }

    public void setOutputFile(String path) {
        this.path = path;
    }

    public void prepare() {
        try {
            // The record buffer is at least one read chunk: RATE / 5 = 1600 bytes, which is 0.1 s
            // of audio.
            int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), RATE / 5);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            file = new RandomAccessFile(path, "rw");
            // Truncating first means a shorter new take leaves no tail of an older file behind.
            file.setLength(0);
            // 44 zero bytes reserve room for the header, so the samples start at offset 44 and
            // stop only patches the front.
            file.write(new byte[44]);
            payload = 0;
        } catch (Exception e) {
            // A failure leaves recorder or file null, and start then records nothing.
            e.printStackTrace();
        }
    }

    public void start() {
        if (recorder == null || file == null) return;
        recording = true;
        recorder.startRecording();
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each read asks for at most 1600 bytes; only the bytes actually read are written
                // and counted.
                byte[] buffer = new byte[RATE / 5];
                while (recording) {
                    int read = recorder.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        try {
                            file.write(buffer, 0, read);
                            payload += read;
                        } catch (IOException e) {
                            // A write failure ends the loop; stop still writes a header for what
                            // was saved.
                            recording = false;
                        }
                    }
                }
            }
        });
        worker.start();
    }

    public void stop() {
        recording = false;
        try {
            // Joining first ensures the worker has stopped writing and payload is final before the
            // file is patched and closed.
            if (worker != null) worker.join();
            if (recorder != null) recorder.stop();
            if (file != null) {
                file.seek(0);
                file.write(header(payload));
                file.close();
                // Cleared so a second stop does not write to the closed file.
                file = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /** The 44-byte RIFF/WAVE header for dataSize bytes of 16-bit mono PCM. */
    static byte[] header(int dataSize) {
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        // The RIFF size counts everything after its first 8 bytes: 44 - 8 + dataSize, so 1600 data
        // bytes give 1636.
        putInt(h, 4, 36 + dataSize);
        put(h, 8, "WAVEfmt ");
        // Offset 16 is the fmt chunk length (16). Offset 20 is the format, 1 for PCM, and offset
        // 22 is the channel count, 1.
        putInt(h, 16, 16);
        h[20] = 1;
        h[22] = 1;
        putInt(h, 24, RATE);
        // Bytes per second are 8000 samples × 2 bytes = 16000; offset 32 is 2 bytes per frame and
        // offset 34 is 16 bits per sample.
        putInt(h, 28, RATE * 2);
        h[32] = 2;
        h[34] = 16;
        put(h, 36, "data");
        putInt(h, 40, dataSize);
        return h;
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < s.length(); i++) h[at + i] = (byte) s.charAt(i);
    }

    private static void putInt(byte[] h, int at, int v) {
        // Little-endian: the lowest byte goes first, so 16000 (0x3E80) is stored as 0x80, 0x3E, 0,
        // 0.
        for (int i = 0; i < 4; i++) h[at + i] = (byte) (v >> (8 * i));
    }
}
