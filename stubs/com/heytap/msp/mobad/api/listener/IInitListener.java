// Stand-in for the ad SDK (no registry serves it): plain, local, no network.
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String message);
}
