/*
 * Serves as the shared base for the image readers. Each subclass reports its extensions and
 * parameters and decodes a data holder into a DecodedImage. allFormats builds a fresh array of
 * fifteen readers and presets the data byte order on eight of them. getFactory lets a caller's
 * option map override the default buffered-image factory.
 */
package app.image.read;

import app.download.DecodedImage;
import app.event.DetailItemClickListener;
import app.imaging.HdrImageParser;

import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;

import imaging.JpegImageParser;
import imaging.bmp.BmpImageParser;
import imaging.common.DefaultBufferedImageFactory;
import imaging.dcx.DcxImageParser;
import imaging.ico.IcoImageParser;
import imaging.pcx.PcxImageParser;
import imaging.pnm.PnmImageParser;
import imaging.psd.PsdImageParser;
import imaging.tiff.BackClickListener;
import imaging.wbmp.WbmpImageParser;
import imaging.xbm.XbmImageParser;
import imaging.xpm.XpmImageParser;

import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.imaging.ImageReadException;
import org.apache.commons.imaging.formats.icns.IcnsImageParser;
import org.apache.commons.imaging.formats.png.PngImageParser;

/**
 * 解析图片信息的时候
 */
public abstract class ImageFormat3 extends AbstractDataHolder {

    public abstract String[] getExtensions();

    public abstract ImageFormat2[] getParameters();

    /**
     * A null map or a missing BUFFERED_IMAGE_FACTORY entry yields a new default factory. A present
     * entry must be a DefaultBufferedImageFactory, otherwise the cast throws ClassCastException.
     */
    public static DefaultBufferedImageFactory getFactory(HashMap map) {
        if (map == null) {
            return new DefaultBufferedImageFactory();
        }
        DefaultBufferedImageFactory returnValueBufferedImageFactory = (DefaultBufferedImageFactory) map.get("BUFFERED_IMAGE_FACTORY");
        if (returnValueBufferedImageFactory != null) {
            return returnValueBufferedImageFactory;
        }
        return new DefaultBufferedImageFactory();
    }

    /**
     * Every call creates new instances, so no reader object is shared between calls. The readers
     * not assigned a byte order here keep their starting value.
     */
    public static ImageFormat3[] allFormats() {
        BmpImageParser bmpParser = new BmpImageParser();
        DcxImageParser dcxParser = new DcxImageParser();
        dcxParser.data = java.nio.ByteOrder.LITTLE_ENDIAN;  //小端存储
        DetailItemClickListener detailItemClickListener = new DetailItemClickListener();
        detailItemClickListener.data = java.nio.ByteOrder.LITTLE_ENDIAN;

        IcnsImageParser icnsParser = new IcnsImageParser();
        icnsParser.data = java.nio.ByteOrder.BIG_ENDIAN;
        IcoImageParser icoParser = new IcoImageParser();
        icoParser.data = java.nio.ByteOrder.LITTLE_ENDIAN;

        JpegImageParser jpegImageParser = new JpegImageParser();  //JPEG解析类
        jpegImageParser.data = java.nio.ByteOrder.BIG_ENDIAN;
        PcxImageParser pcxParser = new PcxImageParser();
        PngImageParser pngParser = new PngImageParser();
        PnmImageParser pnmParser = new PnmImageParser();
        pnmParser.data = java.nio.ByteOrder.LITTLE_ENDIAN;
        PsdImageParser psdParser = new PsdImageParser();
        psdParser.data = java.nio.ByteOrder.BIG_ENDIAN;
        HdrImageParser hdrImageParser = new HdrImageParser();
        hdrImageParser.data = java.nio.ByteOrder.BIG_ENDIAN;

        return new ImageFormat3[]{
                bmpParser,
                dcxParser,
                detailItemClickListener,
                icnsParser,
                icoParser,
                jpegImageParser,
                pcxParser,
                pngParser,
                pnmParser,
                psdParser,
                hdrImageParser,
                new BackClickListener(),
                new WbmpImageParser(),
                new XbmImageParser(),
                new XpmImageParser()
        };
    }

    /**
     * Decodes from the given holder. The map may be null and may carry the BUFFERED_IMAGE_FACTORY
     * option that getFactory reads.
     */
    public abstract DecodedImage readImage(AbstractDataHolder abstractDataHolder, HashMap map) throws IOException, ImageReadException;
}
