package com.dorrador.bigbang.ocr.file.transform;

import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.stat.report.ReportFactory;
import app.scan.signature.TransformationModel;

import java.util.List;

import report.event.model.ReportEvent;

/**
 * the transformation base class.
 */
public abstract class Transformation implements TransformationModel.ChainItem {
    /**
     * Cleared at the start and end of every apply; throwIfCancelled turns a true value into
     * ApplyCancelException.
     */
    public boolean canceled;
    public List<Transformation> transformations;
    public ColorFilterBean colorFilter;

    /**
     * the func of apply transformations to scan file.
     *
     * @param scanFile        scan file.
     * @param bytes           file bytes.
     * @param transformations transformations.
     */
    public final byte[] apply(ScanFile scanFile, @Nullable byte[] bytes, List<Transformation> transformations) {
        // Null input returns null without calling transformBytes.
        if (bytes == null) {
            return null;
        }

        canceled = false;
        this.transformations = transformations;

        try {
            byte[] transformed = transformBytes(scanFile, bytes);
            // Checked after the transform, so a cancel raised during it discards the result, even
            // a non-null one.
            throwIfCancelled();

            if (transformed != null) {
                return transformed;
            } else {
                // A null result is reported and the original bytes are returned, so a failed step
                // leaves its input unchanged.
                ReportEvent failure = ReportFactory.createReportWithReason(2,
                    1, "10094_11", "10094_11_1");
                String log = "transformation failure on type :" + getTypeName();
                failure.addMessage(1, log);
                failure.commit();
            }
        } catch (ApplyFailedException | ApplyCancelException e) {
            // Both exceptions reach the caller; the finally block still clears canceled.
            throw e;
        } finally {
            canceled = false;
        }

        return bytes;
    }

    /**
     * the abstract func of transform bytes to scan file.
     *
     * @param sf    scan file.
     * @param bytes file bytes.
     * @return transformed bytes;
     */
    public abstract byte[] transformBytes(ScanFile sf, byte[] bytes);

    /**
     * the concrete classes of this class.
     *
     * @return the type name.
     */
    public abstract String getTypeName();

    /**
     * the abstract func of preparing to transform.
     *
     * @param sf scan file.
     */
    public abstract void prepare(ScanFile sf);

    /**
     * the abstract func of applicable scan file to transform.
     *
     * @param sf scan file.
     * @return enable to apply to it.
     */
    public abstract boolean isApplicableTo(ScanFile sf);

    /**
     * the func of resetting the functional parms.
     */
    public void reset() {

    }

    /**
     * the abstract func of judging whether the other transform differs from this transformation.
     *
     * @param other transformation.
     * @return whether different or not.
     */
    public abstract boolean differsFrom(@Nullable Transformation other);

    /**
     * the abstract func of copying a transformation.
     *
     * @return new transformation.
     */
    public abstract Transformation copy();

    /**
     * the abstract func of whether transformation is valid.
     * @return valid or not.
     */
    public abstract boolean isValid();

    /**
     * the exception of cancelling applying transformation.
     */
    public static class ApplyCancelException extends RuntimeException {
    }

    /**
     * the exception of applying transformation failure.
     */
    public static class ApplyFailedException extends RuntimeException {
        public ApplyFailedException(String result) {
            super(result);
        }
    }

    /**
     * the func of throwing the cancel exception.
     */
    public final void throwIfCancelled() {
        if (canceled) {
            throw new ApplyCancelException();
        }
    }
}
