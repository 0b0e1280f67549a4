package y8;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import cover.CoverModel;

/**
 * Lets Glide load a CoverModel (an image file that may be a .vsc file) as an input stream: the
 * file is read through BitmapUtils.readFileBytes, which drops a .vsc file's header.
 */
public final class ImageStreamLoaderFactory implements ModelLoaderFactory<CoverModel, InputStream> {

    @NonNull
    @Override
    public ModelLoader<CoverModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new CoverLoader();
    }

    @Override
    public void teardown() {
    }

    static final class CoverLoader implements ModelLoader<CoverModel, InputStream> {
        @Override
        public LoadData<InputStream> buildLoadData(@NonNull CoverModel model, int width, int height,
                                                   @NonNull Options options) {
            return new LoadData<>(new ObjectKey(model), new CoverFetcher(model));
        }

        @Override
        public boolean handles(@NonNull CoverModel model) {
            return true;
        }
    }

    static final class CoverFetcher implements DataFetcher<InputStream> {
        private final CoverModel model;

        CoverFetcher(CoverModel model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            byte[] bytes = BitmapUtils.readFileBytes(model.path);
            if (bytes == null) {
                callback.onLoadFailed(new FileNotFoundException("cannot read " + model.path));
            } else {
                callback.onDataReady(new ByteArrayInputStream(bytes));
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
