package com.torsavex.quickoffers.model.photoupload;

/**
 * Where to upload a photo (url) and where the uploaded photo can be read (imageUrl).
 */
public class S3PhotoInfo {
    private String url;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
