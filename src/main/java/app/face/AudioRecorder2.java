/*
 * Records the microphone into a temporary WAV file on a background thread. startRecording makes
 * the file and starts the worker; stopRecording clears the shared volatile flag and waits briefly
 * for the worker. The worker first writes a 44-byte blank header and then raw 16-bit mono PCM.
 * When it ends, it fills that header in with the real sizes. getWavFile gives the file of the
 * latest start.
 */
package app.face;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone to a 16 kHz mono 16-bit WAV file for the lip-movement check.
 */
public class AudioRecorder2 {
    private static final int RATE = 16000;
    private static final AudioRecorder2 INSTANCE = new AudioRecorder2();

    /**
     * Volatile so the worker thread sees stopRecording's write; the worker also clears it itself,
     * so a failed recording does not block the next start.
     */
    private volatile boolean recording;
    private Thread worker;
    private File wavFile;

    public static AudioRecorder2 getInstance() {
        return INSTANCE;
    }

    public static boolean checkRecordPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public File getWavFile() {
        return wavFile;
    }

    public synchronized void startRecording() {
        if (recording) {
            return;
        }
        try {
            // Each start makes a new temp file; if creation fails nothing is started and the
            // previous file stays current.
            wavFile = File.createTempFile("lip_", ".wav");
        } catch (IOException e) {
            LogUtils2.logError("audio file: " + e);
            return;
        }
        recording = true;
        worker = new Thread(this::record, "AudioRecorder2");
        worker.start();
    }

    public synchronized void stopRecording() {
        recording = false;
        if (worker != null) {
            try {
                // Waits at most one second for the worker to finish writing the header; the join
                // is abandoned if the wait is interrupted, and the interrupt is restored.
                worker.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            worker = null;
        }
    }

    private void record() {
        // The buffer is the device minimum for this format but never under 2048 bytes; a negative
        // error code from getMinBufferSize also falls back to 2048.
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
        AudioRecord audio = null;
        try (FileOutputStream out = new FileOutputStream(wavFile)) {
            // Reserves the header's 44 bytes so the samples start at the right offset; writeHeader
            // overwrites them later.
            out.write(new byte[44]);
            audio = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            audio.startRecording();
            byte[] buffer = new byte[size];
            while (recording) {
                int n = audio.read(buffer, 0, buffer.length);
                // A negative read result is an AudioRecord error code and ends the loop; zero
                // bytes just tries again.
                if (n > 0) out.write(buffer, 0, n);
                else if (n < 0) break;
            }
        } catch (IOException | RuntimeException e) {
            LogUtils2.logError("audio record: " + e);
        } finally {
            if (audio != null) {
                try {
                    audio.stop();
                } catch (RuntimeException ignored) {
                }
                audio.release();
            }
            // Runs even after an error, so whatever was recorded still gets a valid header.
            writeHeader();
            recording = false;
        }
    }

    private void writeHeader() {
        try (RandomAccessFile file = new RandomAccessFile(wavFile, "rw")) {
            int data = (int) Math.max(0, file.length() - 44);
            file.seek(0);
            file.writeBytes("RIFF");
            // RandomAccessFile writes big-endian, so every number is byte-reversed to the
            // little-endian order WAV uses. For one second of audio, data is 32000 bytes and this
            // chunk size is 32036.
            file.writeInt(Integer.reverseBytes(36 + data));
            file.writeBytes("WAVEfmt ");
            file.writeInt(Integer.reverseBytes(16));
            file.writeShort(Short.reverseBytes((short) 1));
            file.writeShort(Short.reverseBytes((short) 1));
            file.writeInt(Integer.reverseBytes(RATE));
            // Byte rate is samples per second times 2 bytes per mono 16-bit sample: 16000 × 2 =
            // 32000.
            file.writeInt(Integer.reverseBytes(RATE * 2));
            file.writeShort(Short.reverseBytes((short) 2));
            file.writeShort(Short.reverseBytes((short) 16));
            file.writeBytes("data");
            file.writeInt(Integer.reverseBytes(data));
        } catch (IOException e) {
            LogUtils2.logError("audio header: " + e);
        }
    }
}
