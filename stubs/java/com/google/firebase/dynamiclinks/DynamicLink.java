package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for Firebase Dynamic Links: holds only the link builder. */
public final class DynamicLink {

    private DynamicLink() {
    }

    /** Builds a "short" link without the hosted service: the short link is the long link given. */
    public static final class Builder {

        private Uri longLink;

        Builder() {
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            return this;
        }

        /** Completes at once; listeners still run through the task's own (main thread) executor. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            final Uri shortLink = longLink;
            final Uri previewLink = longLink.buildUpon().appendQueryParameter("d", "1").build();
            TaskCompletionSource<ShortDynamicLink> source = new TaskCompletionSource<>();
            source.setResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return previewLink;
                }
            });
            return source.getTask();
        }
    }
}
