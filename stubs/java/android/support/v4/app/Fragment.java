// Stand-in for the support library's Fragment: the class the app's fragments extend.
package android.support.v4.app;

public class Fragment extends g {
}
