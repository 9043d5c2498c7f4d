// Stand-in for the AppLovin SDK, which is not served here: no ad ever fills.
package com.applovin.mediation;

/**
 * Has no getCode or getMessage here, unlike the real MaxError.
 */
public interface MaxError {
}
