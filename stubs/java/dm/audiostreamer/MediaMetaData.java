// Stand-in for the unpublished dm.audiostreamer library: the metadata holder PostItem.getMediaMetaData() fills.
package dm.audiostreamer;

/**
 * Stores seven media text fields through setters only; nothing in this stub reads them back.
 */
public class MediaMetaData {
    private String mediaId;
    private String mediaTitle;
    private String mediaArtist;
    private String mediaDuration;
    private String mediaArt;
    private String mediaUrl;
    private String mediaAlbum;

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public void setMediaArtist(String mediaArtist) {
        this.mediaArtist = mediaArtist;
    }

    public void setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public void setMediaArt(String mediaArt) {
        this.mediaArt = mediaArt;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setMediaAlbum(String mediaAlbum) {
        this.mediaAlbum = mediaAlbum;
    }
}
