/*
 * getDownloadService packs url, folder and fileName into the start Intent; onStartCommand reads
 * them on the main thread and copies the URL's stream into the file on a new thread. Each start
 * gets its own thread, so several downloads can run at once. Only after the whole stream is
 * written is the broadcast sent, scoped by setPackage so only this app's receivers get it; each
 * thread then stops its own start request.
 */
package scanner.converterall.docscanner.Lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads one file on a background thread into a folder of the external storage, then sends
 * DOWNLOAD_COMPLETE to this app with the file's path as extra "file".
 */
public class DownloadSongService extends Service {

    public static final String DOWNLOAD_COMPLETE = "scanner.converterall.docscanner.DOWNLOAD_COMPLETE";

    /**
     * The file lands at external storage / folder / fileName.
     */
    public static Intent getDownloadService(Context ctx, String url, String folder, String fileName) {
        Intent intent = new Intent(ctx, DownloadSongService.class);
        intent.putExtra("url", url);
        intent.putExtra("folder", folder);
        intent.putExtra("fileName", fileName);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent.getStringExtra("url");
        final File folder = new File(Environment.getExternalStorageDirectory(), intent.getStringExtra("folder"));
        final String fileName = intent.getStringExtra("fileName");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result of mkdirs is not checked; if the folder cannot be created, opening
                // the FileOutputStream throws an IOException, which the catch below handles.
                folder.mkdirs();
                File file = new File(folder, fileName);
                try (InputStream in = new URL(url).openStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int len;
                    // read returns -1 at end of stream, which ends the loop; each pass writes only
                    // the len bytes actually read, not the whole buffer.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    // Reached only when the copy finished without an exception, so a failed
                    // download sends no broadcast.
                    sendBroadcast(new Intent(DOWNLOAD_COMPLETE).setPackage(getPackageName()).putExtra("file", file.getPath()));
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // stopSelf(startId) stops the service only if startId is the latest start request,
                // so an earlier download finishing does not stop a later one that is still
                // running.
                stopSelf(startId);
            }
        }).start();
        // START_NOT_STICKY: if the process is killed, the system does not restart the service, and
        // an unfinished download is not retried.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
