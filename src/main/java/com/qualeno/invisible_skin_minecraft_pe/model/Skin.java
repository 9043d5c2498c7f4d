/*
 * Plain data holder filled by Gson, both from the skin list JSON and from the stored favourites.
 * Its value-based equality lets a skin read back from storage match the one in the main list.
 */
package com.qualeno.invisible_skin_minecraft_pe.model;

import java.util.Objects;

/**
 * One skin of the skin list. The fields are named as the list's JSON keys: html_url is the skin's
 * name, avatar_url its preview picture, skin_url and download_url two addresses of the skin PNG.
 */
public class Skin {
    private String html_url;
    private String avatar_url;
    private String skin_url;
    /**
     * Public and without a getter, unlike the others; Gson fills private and public fields alike
     * by name.
     */
    public String download_url;

    public String getHtml_url() {
        return html_url;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getSkin_url() {
        return skin_url;
    }

    /**
     * Favourites come back from storage as new objects, so two skins are the same when all their
     * values are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also turns a null argument into false.
        if (!(o instanceof Skin)) {
            return false;
        }
        Skin skin = (Skin) o;
        return Objects.equals(html_url, skin.html_url) && Objects.equals(avatar_url, skin.avatar_url)
                && Objects.equals(skin_url, skin.skin_url) && Objects.equals(download_url, skin.download_url);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, so equal skins hash alike in hash-based
        // collections.
        return Objects.hash(html_url, avatar_url, skin_url, download_url);
    }
}
