// Stand-in for the support library's AppCompatActivity: support names mapped onto android.app.Activity.
package android.support.v7.app;

import android.app.Activity;
import android.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;

public class AppCompatActivity extends Activity {

    /** Uses the toolbar as this activity's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    /** Hands the answer to every added fragment too, since the app asks through the activity. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : new ArrayList<>(getFragmentManager().getFragments())) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
