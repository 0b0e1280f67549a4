/*
 * Glide model loader that turns a PathProvider into an InputStream over a local file's bytes, with
 * a leading header removed. buildLoadData pairs a PathKey, which identifies the result for Glide's
 * caches, with a PathDataFetcher that does the reading. The fetcher reads the path at load time
 * and copies the whole file into memory. It drops the header from the first chunk, hands Glide a
 * ByteArrayInputStream, and later closes that stream in cleanup. Glide gets the loader through
 * PathModelLoaderFactory.
 */
package app.model.path;

import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.common.BitmapUtil;
import app.common.CropFinishTask;
import app.util2.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class PathModelLoader implements ModelLoader<PathProvider, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(PathProvider model, int width, int height, Options options) {
        // Requested width, height and options are ignored, so every size request for one provider
        // shares the same key and the same bytes.
        return new LoadData<>(new PathKey(model), new PathDataFetcher(model));
    }

    @Override
    public boolean handles(PathProvider model) {
        // Claims every PathProvider, so Glide never falls back to another loader for this model
        // type.
        return true;
    }

    public static class PathDataFetcher implements DataFetcher<InputStream> {
        public PathProvider provider = null;
        /**
         * Checked only when loadData starts; cancelling after the read has begun does not stop
         * that read.
         */
        public boolean cancelled = false;
        public InputStream data = null;

        public PathDataFetcher(PathProvider provider) {
            this.provider = provider;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            if(!cancelled) {
                // Cleared on every call, so an empty path, a failed check or
                // cancellation all deliver null to the callback.
                data = null;
                // The path is taken from the provider now, not when the fetcher was built, so it
                // reflects the provider's current value.
                String path = provider.getPath();
                if(!TextUtils.isEmpty(path) && CropFinishTask.isValidFile(path)) {
                    ByteArrayOutputStream baos = null;
                    InputStream fis = null;
                    try {
                        fis = new FileInputStream(path);
                        baos = new ByteArrayOutputStream(1024);
                        int len = 0;
                        // Reads in 1024-byte chunks but keeps every chunk, so the whole file is in
                        // memory before Glide sees it.
                        byte[] buffer = new byte[1024];
                        int index = 0;
                        while((len = fis.read(buffer)) != -1) {
                            // the first chunk starts with the encryption header, which is skipped
                            if(index == 0) {
                                // Copies from offset h for len minus h bytes, where h is the
                                // header's length() in characters; with a 16-character header and
                                // a full first read of 1024, the 1008 bytes from 16 to 1023 are
                                // kept.
                                baos.write(buffer, BitmapUtil.ENCRYPT_HEADER.length(), len - BitmapUtil.ENCRYPT_HEADER.length());
                            } else {
                                baos.write(buffer, 0, len);
                            }
                            index++;
                        }
                        fis.close();
                        baos.close();
                        byte[] fileBytes = baos.toByteArray();
                        // Kept in the field so cleanup can close the stream Glide consumed.
                        data = new ByteArrayInputStream(fileBytes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Returns right after reporting failure, so onDataReady is not also called
                        // for this load.
                        callback.onLoadFailed(e);
                        return;
                    } finally {
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (baos != null) {
                            try {
                                baos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Runs on every path except a failed read, so the callback gets a result, which may be null.
            callback.onDataReady(data);
        }

        @Override
        public void cleanup() {
            // Skipped when nothing was delivered, such as after an empty path or cancellation.
            if(data != null) {
                try {
                    data.close();
                } catch (IOException e) {
                    LogUtils.i("MyModelLoader", AppUtils.newBuilderWith("clean up exception:").append(e.getMessage()).toString());
                }
            }
        }

        @Override
        public void cancel() {
            this.cancelled = true;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static class PathModelLoaderFactory implements ModelLoaderFactory<PathProvider, InputStream> {

        @Override
        public ModelLoader<PathProvider, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader; the loader holds no state, so instances are
            // interchangeable.
            return new PathModelLoader();
        }

        @Override
        public void teardown() {

        }
    }

    public static class PathKey implements Key {
        public PathProvider provider;

        public PathKey(PathProvider provider) {
            this.provider = provider;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest md) {
            // The disk-cache key is the path text encoded with Glide's key charset, so both the
            // provider and its path must be non-null here.
            md.update(provider.getPath().getBytes(Key.CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || PathKey.class != o.getClass()) return false;

            PathKey pathKey = (PathKey) o;

            // Memory-cache equality defers to the provider's own equals, so two providers with the
            // same path match only if that equals says so; a null provider matches only another
            // null provider.
            if (provider != null ? !provider.equals(pathKey.provider) : pathKey.provider != null)
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return (provider != null ? provider.hashCode() : 0);
        }
    }
}
