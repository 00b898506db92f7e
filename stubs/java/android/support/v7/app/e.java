// Stand-in for the support library's activity base: short names mapped onto android.app.Activity.
package android.support.v7.app;

import android.app.Activity;
import android.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;

public class e extends Activity {

    /** Uses the toolbar as this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public FragmentManager f() {
        return new FragmentManager(getFragmentManager());
    }

    public ActionBar g() {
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
