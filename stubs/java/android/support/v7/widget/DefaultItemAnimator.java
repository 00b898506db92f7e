// Stand-in for the support DefaultItemAnimator: accepted and ignored, since the stand-in RecyclerView does not animate.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
