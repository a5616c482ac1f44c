// Stand-in for Meta Audience Network's com.facebook.ads.AdError.
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError();
}
