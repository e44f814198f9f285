// Stand-in for the AppLovin MAX SDK (not served by any registry): the error of a failed load.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
