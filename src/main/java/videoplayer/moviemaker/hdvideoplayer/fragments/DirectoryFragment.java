/*
 * Lists the subfolders and video files of the current folder in a plain ListView, starting at the
 * external storage root. Tapping a folder replaces the list with that folder's contents, and
 * tapping a video starts VideoPlayActivity with a one-item "Data" list. The current folder is kept
 * in a static field that outlives the fragment.
 */
package videoplayer.moviemaker.hdvideoplayer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import videoplayer.moviemaker.hdvideoplayer.R;
import videoplayer.moviemaker.hdvideoplayer.activity.VideoPlayActivity;
import videoplayer.moviemaker.hdvideoplayer.model.Video;

/**
 * Browses folders from the external storage root: a folder opens, a video plays.
 */
public class DirectoryFragment extends Fragment {
    /**
     * Static, so it keeps its value across fragment and activity instances.
     */
    public static File currentDirectory;
    /**
     * files and names are filled together, so the same index gives a row's File and its label.
     */
    private ArrayList<File> files = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_directory, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.directory_list);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                if (file.isDirectory()) {
                    openDirectory(file);
                    return;
                }
                // No "position" is sent, so the player falls back to index 0, the only item.
                Video video = new Video();
                video.path = file.getAbsolutePath();
                video.name = file.getName();
                ArrayList<Video> videos = new ArrayList<>();
                videos.add(video);
                Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                intent.putExtra("Data", videos);
                startActivity(intent);
            }
        });
        // openDirectory needs the adapter, so this call has to come after the adapter is set.
        openDirectory(Environment.getExternalStorageDirectory());
        return rootView;
    }

    /**
     * Lists the folder's subfolders and video files, by name, and makes it the current folder.
     */
    public void openDirectory(File directory) {
        currentDirectory = directory;
        files.clear();
        names.clear();
        // listFiles returns null for an unreadable folder or a non-folder, which leaves the list
        // empty.
        File[] list = directory.listFiles();
        if (list != null) {
            // Files are ordered by comparing their path strings, so capitals come first: "Kids",
            // "Trips", "clip.mp4".
            Arrays.sort(list);
            for (File file : list) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                // The type is guessed from the extension alone; for example, "clip.mp4" is kept as
                // video/mp4 and "notes.txt" is dropped as text/plain.
                if (file.isDirectory() || (type != null && type.startsWith("video/"))) {
                    files.add(file);
                    names.add(file.getName());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
