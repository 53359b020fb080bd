/*
 * ContentObserver that passes each change notice to OpenIdManager, tagged with the channel and key
 * set at construction.
 */
package talrerio;

import android.database.ContentObserver;

public class OpenIdObserver extends ContentObserver {
    private OpenIdManager mListener;
    private int mChannel;
    private String mKey;

    public OpenIdObserver(OpenIdManager listener, int channel, String key) {
        // With no Handler, onChange runs directly on the thread that delivers the notification.
        super(null);
        mListener = listener;
        mChannel = channel;
        mKey = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (mListener != null) {
            mListener.onContentChanged(mChannel, mKey);
        }
    }
}
