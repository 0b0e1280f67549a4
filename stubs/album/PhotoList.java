// Stand-in for EasyPhotos' list of picked photos (com.huantansheng.easyphotos.result.Result), which no registry
// serves and the app names album.PhotoList: the photos picked in the album, in the order they were picked.
package album;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public final class PhotoList {
    public static final ArrayList<Photo> photos = new ArrayList<>();
    /** The same list as photos. */
    public static final ArrayList<Photo> items = photos;

    private PhotoList() {
    }

    public static void addSelected(Photo photo) {
        photo.selected = true;
        photos.add(photo);
    }

    public static String pathAt(int index) {
        return photos.get(index).path;
    }
}
