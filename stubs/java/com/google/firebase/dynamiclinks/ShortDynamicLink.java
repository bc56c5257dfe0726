package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** Stand-in for Firebase Dynamic Links: the result of shortening a link. */
public interface ShortDynamicLink {

    Uri getShortLink();

    Uri getPreviewLink();
}
