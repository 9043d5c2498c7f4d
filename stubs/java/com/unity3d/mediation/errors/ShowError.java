// Stand-in for Unity Mediation, which is not served here: no ad ever fills.
package com.unity3d.mediation.errors;

public enum ShowError {
    AD_NOT_LOADED
}
