// Stand-in for Unity Mediation, which is not served here: no ad ever fills.
package com.unity3d.mediation;

import com.unity3d.mediation.errors.SdkInitializationError;

public class UnityMediation {
    /** There is no ad network to reach, so initialisation fails at once. */
    public static void initialize(InitializationConfiguration configuration) {
        configuration.listener.onInitializationFailed(SdkInitializationError.NETWORK_ERROR, "No ad network here");
    }
}
