/*
 * Lets fragments be refreshed by number through the "fragmentUpdater" broadcast that
 * sendFragmentUpdate sends. onCreate registers a non-exported receiver on the host activity, and
 * onDestroy unregisters it from that activity. Every number in the broadcast that equals
 * getFragmentNo triggers onFragmentUpdate.
 */
package app.attachment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class UpdatableFragment extends BaseRefundFragment {

    private BroadcastReceiver updateReceiver;

    /**
     * Set by subclasses; refreshRecyclerViewAsync does nothing while it is null.
     */
    public RecyclerView recyclerView = null;

    public abstract int getFragmentNo();

    public abstract void onFragmentUpdate(int fragmentNo);

    public void refreshRecyclerViewAsync() {
        if (recyclerView != null) {
            // Posting defers the scroll to the view's message queue, after layout work already
            // queued.
            recyclerView.post(() -> scrollToTop());
        }
    }

    protected void onFragmentUpdated() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateReceiver = new UpdatableFragment.FragmentUpdateReceiver();
        // Registered on the activity, so onDestroy must find the same activity to unregister from.
        ContextCompat.registerReceiver(getActivity(), updateReceiver, new IntentFilter("fragmentUpdater"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(updateReceiver);
        updateReceiver = null;
        super.onDestroy();
    }

    private void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public class FragmentUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int receivedFragmentNumbers[] = intent.getIntArrayExtra("fragmentNo");
            // A broadcast without the extra is ignored.
            if (receivedFragmentNumbers == null) {
                return;
            }

            // Duplicate numbers repeat the call: {1, 3, 3} on fragment 3 calls onFragmentUpdate
            // twice.
            for (int fragmentNumber : receivedFragmentNumbers) {
                if (fragmentNumber == getFragmentNo()) {
                    onFragmentUpdate(fragmentNumber);
                }
            }
        }
    }
}
