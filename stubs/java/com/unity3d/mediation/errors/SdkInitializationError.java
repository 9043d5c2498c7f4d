// Stand-in for Unity Mediation, which is not served here: no ad ever fills.
package com.unity3d.mediation.errors;

public enum SdkInitializationError {
    NETWORK_ERROR
}
