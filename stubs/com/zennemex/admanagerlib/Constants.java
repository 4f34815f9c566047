// Stand-in for the ad manager library's Constants (com.zennemex.admanagerlib), which no registry
// serves: the ad types that the app asks for.
package com.zennemex.admanagerlib;

public class Constants {
    public enum AdType { BANNER, INTERSTITIAL }
}
