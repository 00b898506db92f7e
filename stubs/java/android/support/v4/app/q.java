// Stand-in for the support fragment transaction: short names forwarded to android.app.FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class q {
    private final FragmentTransaction transaction;

    public q(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Replaces whatever the container holds with the fragment. */
    public q b(int containerId, g fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    /** Commits; the change runs later on the main looper. */
    public int c() {
        return transaction.commit();
    }
}
