/*
 * Wraps a decoded image and hands it back as the page source. The kind value is stored, but every
 * branch of getPageSource returns the same held image.
 */
package app.provider;

import app.download.DecodedImage;
import app.net.FolderBusiness;

public final class ProviderHolder extends FolderBusiness {
    public final int kind;

    public final DecodedImage holder;

    public ProviderHolder(DecodedImage decodedImage, int kind)
    {
        super();
        this.kind = kind;
        holder = decodedImage;
    }

    @Override
    public final DecodedImage getPageSource()
    {
        switch (this.kind)
        {
            default:
                return this.holder;
            case 0:
                return this.holder;
        }
    }
}
