package lib.app.ocr.core.file.pdf;

/**
 * Holder of the PDF export callback type that a screen hands to its export task.
 */
public final class PopupDialog {
    private PopupDialog() {
    }

    /**
     * Told about a PDF export. Screens that need nothing beyond the view's onPdfSaved give an
     * anonymous instance with no overrides.
     */
    public interface PdfExportListener {
    }
}
