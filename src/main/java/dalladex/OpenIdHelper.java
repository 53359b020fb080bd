/*
 * Static entry point for the OpenID service. init must run first: it stores the support flag in
 * OpenIdState and sets initialized. Until then, isSupported and getUniqueId throw a
 * RuntimeException.
 */
package dalladex;

import android.content.Context;

import garmelin.OpenIdServiceHolder;
import garmelin.OpenIdState;

public class OpenIdHelper {

    public static void init(Context context) {
        OpenIdState.supported = OpenIdServiceHolder.OpenIdConnector.service.isSupported(context.getApplicationContext());
        OpenIdState.initialized = true;
    }

    public static boolean isSupported() {
        if (!OpenIdState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return OpenIdState.supported;
    }

    public static String getUniqueId(Context context) {
        if (!OpenIdState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        // Asks the service for the ID of kind "OUID", using the application context.
        return OpenIdServiceHolder.OpenIdConnector.service.getId(context.getApplicationContext(), "OUID");
    }
}
