// Stand-in for the Mobile Ads SDK mediation adapter loader: no adapters exist here.
package adsconfig;

public class AdapterLoader {
    public AdapterLoader() {
    }
}
