package com.facebook.ads;

/** Stand-in for Facebook Audience Network: the ad type passed to listener callbacks. */
public interface Ad {
}
