/*
 * Stand-in for the Umeng share SDK (not served by Maven Central): a video to share, by URL.
 */
package com.umeng.socialize.media;

public class UMVideo {
    public final String url;

    public UMVideo(String url) {
        this.url = url;
    }
}
