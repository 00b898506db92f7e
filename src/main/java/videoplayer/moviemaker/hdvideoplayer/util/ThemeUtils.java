/*
 * Picks an activity theme from an index stored under "AppliedTheme" in a preferences file named
 * after the package. It also restarts an activity so that a new instance can apply a newly stored
 * index. applyTheme has to run before the activity inflates its views, because setTheme only
 * affects views created after the call. A separate helper runs an ffmpeg binary to extract a
 * single video frame into an image file.
 */
package videoplayer.moviemaker.hdvideoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import videoplayer.moviemaker.hdvideoplayer.R;

public class ThemeUtils {
    private static int themeIndex;




    public static void applyTheme( Activity activity) {
        Log.i("jj", "onActivityCreateSetTheme: "+activity.getClass());
    // An index that was never stored reads as 0 and selects the red theme; any value outside 0 to
    // 5 also falls to red.
    themeIndex= getPrefInt(activity,"AppliedTheme");
    switch (themeIndex)
    {
        case 0:
            activity.setTheme(R.style.AppTheme_red);
            break;
        case 1:
            activity.setTheme(R.style.AppTheme_Purple);
            break;
        case 2:
            activity.setTheme(R.style.AppTheme_orange);
            break;
        case 3:
            activity.setTheme(R.style.AppTheme_vine);
            break;
        case 4:
            activity.setTheme(R.style.AppTheme_Green);
            break;
        case 5:
            activity.setTheme(R.style.AppTheme_pink);
            break;



        default:
            activity.setTheme(R.style.AppTheme_red);
            break;
    }


    }

    public static int getPrefInt(Context context, String name) {

        // This file is separate from both stores used by PrefUtils, so the theme index has to be
        // written through putPrefInt.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
        return prefs.getInt(name, 0);
    }
    public static void putPrefInt(Context context, String name, int value) {

        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(name, value);
        // apply() writes to disk asynchronously, but the in-memory value is updated at once, so an
        // immediate recreate still reads the new index.
        editor.apply();
    }

    public static void recreateWithTheme(Activity activity) {


        themeIndex= getPrefInt(activity,"AppliedTheme");
        activity.finish();
        // The new Intent carries none of the original intent's extras or flags.
        Intent intent = new Intent(activity, activity.getClass());

        activity.startActivity(intent);


    }

    public static void extractFrame(String src, String image, String imageNumber) {
        // -y overwrites the image, -ss placed before -i seeks the input to imageNumber, -vframes 1
        // outputs one frame, and -q:v 2 asks for high output quality.
        String[] complexCommand = {"/data/data/videoplayer.moviemaker.hdvideoplayer/ffmpeg","-y", "-ss", imageNumber, "-i",  src, "-vframes", "1", "-q:v", "2", image};
        Process process = null;

        try {
            // stderr is merged into stdout and drained line by line, so ffmpeg cannot block on a
            // full pipe, and the loop ends only when ffmpeg closes its output.
            process = new ProcessBuilder(complexCommand).redirectErrorStream(true).start();
            InputStream stderr = process.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader (stderr));
            String line = "";
            while ((line = reader.readLine ()) != null) {
                System.out.println("jj" + line);
            }
            Log.v("", "***Ending FFMPEG***");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If start() throws, process stays null and nothing is destroyed; after a read failure the
        // started process is still destroyed.
        if (process != null)
            process.destroy();
    }
}
