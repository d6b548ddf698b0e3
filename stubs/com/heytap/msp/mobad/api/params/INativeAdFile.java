// Stand-in for the ad SDK (no registry serves it): plain, local, no network.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
