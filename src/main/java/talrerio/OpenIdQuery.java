/*
 * Static shortcuts that get the OpenIdManager instance for a context and ask it about support or
 * the open ID.
 */
package talrerio;

import android.content.Context;

public class OpenIdQuery {
    public static boolean isSupported(Context context) {
        return OpenIdManager.getInstance(context).isSupported();
    }

    public static String getOpenId(Context context) {
        return OpenIdManager.getInstance(context).getOpenId();
    }
}
