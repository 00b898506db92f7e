package videoplayer.moviemaker.hdvideoplayer.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopier {
    String path;
    InputStream input;

    public FileCopier(InputStream inputStream,String path) {
        this.input=inputStream;
        this.path=path;
    }

    /**
     * Writes the whole input stream to the file at path, replacing any existing content; the input
     * stream is left open for the caller to close. A failed copy leaves no file behind.
     */
    public void copyToFile() throws IOException{

        File file = new File(path);
        OutputStream output = new BufferedOutputStream(new FileOutputStream(file));

        byte[] buffer = new byte[1024];
        int read;
        try {
            // read returns -1 only at end of stream, so a zero-length read just loops again.
            while ((read = this.input.read(buffer))>=0){
                output.write(buffer,0,read);
            }
            output.flush();
        } catch (IOException e) {
            file.delete();
            throw e;
        } finally {
            output.close();
        }
    }
}
