// Stand-in for the support fragment base: short names mapped onto android.app.Fragment.
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;

public class g extends android.app.Fragment {

    public Activity m() {
        return getActivity();
    }

    public Resources n() {
        return getResources();
    }

    public String b_(int resId) {
        return getString(resId);
    }

    public LayoutInflater v() {
        return getActivity().getLayoutInflater();
    }

    @Override
    public void onResume() {
        super.onResume();
        x();
    }

    /** Called from every onResume; subclasses override it and call super. */
    public void x() {
    }
}
