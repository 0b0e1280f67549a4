/*
 * Base for image steps in a chain. apply wraps each subclass's applyTransform with null handling,
 * cancellation and failure reporting, while copy, isDifferent, saveTo and loadFrom let a step be
 * duplicated, compared and kept in step with a ScanFile.
 */
package app.transform;

import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import app.common.helpers.CompositeHelper;
import ffpm.report.FfpmReportFactory;

public abstract class Transformation implements ChainStep {

  public ColorFilterBean colorFilter;
  public boolean cancelled;

  public abstract byte[] applyTransform(ScanFile diskFile, byte[] imageBytes);

  @Override
  public final byte[] apply(ScanFile diskFile, byte[] imageBytes, ArrayList<?> dirtyFileBucket) {
    // Null input skips the subclass entirely.
    if (imageBytes == null) {
      return null;
    }

    // Clear any earlier cancel request.
    cancelled = false;

    try {
      byte[] resultBytes = applyTransform(diskFile,imageBytes);
      // A cancel flag raised while applyTransform ran turns its result into an
      // ApplyCancelException.
      if (this.cancelled) {
        throw new com.dorrador.bigbang.ocr.file.transform.Transformation.ApplyCancelException();
      } else if (resultBytes == null) {

        // A null result is reported and replaced by the input bytes, so callers get the unchanged
        // image rather than null.
        CompositeHelper helper = FfpmReportFactory.newReportWithReason("10094_11", "10094_11_1");
        helper.setData(1, "transformation failure on type :" + this.getName());
        helper.postReport();
        resultBytes = imageBytes;
      }

      return resultBytes;
    } finally {
      // Signal apply finish
      this.cancelled = false;
    }
  }

  @Override
  public void reset() {}

  public abstract Transformation copy();

  public abstract String getName();
  public abstract boolean isValid();

  /** @return true if different, false if equal */
  public abstract boolean isDifferent(Transformation transformation);

  public abstract void saveTo(ScanFile diskFile);

  /** @return true if updated or needing to be applied again, false if not */
  public abstract boolean loadFrom(ScanFile diskFile);
}
