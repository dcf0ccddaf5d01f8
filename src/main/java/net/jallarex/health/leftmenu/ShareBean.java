/*
 * Mutable holder for one share action: a type code plus title, text, picture, link, music and
 * video strings, all public fields with no checks.
 */
package net.jallarex.health.leftmenu;

public class ShareBean {

    public int shareType;

    public String shareTitle;

    public String shareContent;

    public String shareURl;

    public String sharePIC;

    public String shareMusic;

    public String shareVideo;

    public ShareBean(){

    }

    /**
     * Sets five fields and leaves shareMusic and shareVideo null; the argument order puts the
     * picture before the URL.
     */
    public ShareBean(int shareType, String shareTitle, String shareContent, String sharePIC, String shareURl) {
        this.shareType = shareType;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.sharePIC = sharePIC;
        this.shareURl = shareURl;
    }

    @Override
    public String toString() {
        // Lists every field; null strings print as null inside the quotes.
        return "ShareBean{" +
                "shareType=" + shareType +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", shareURl='" + shareURl + '\'' +
                ", sharePIC='" + sharePIC + '\'' +
                ", shareMusic='" + shareMusic + '\'' +
                ", shareVideo='" + shareVideo + '\'' +
                '}';
    }
}
