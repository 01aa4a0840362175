package np.net.dynamic.dynamiccems.data.local.ui;

import np.com.naveenniraula.genericrecyclerview.RecyclerModel;

/**
 * One welcome gallery photo, held by its address.
 */
public class InfoWelcomeGalleryRvModel implements RecyclerModel {
    private String photoUrl;

    public InfoWelcomeGalleryRvModel(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
