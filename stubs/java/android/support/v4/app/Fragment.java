// Stand-in for the support library's Fragment: the class the app's fragments extend, an android.app.Fragment.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
