package app.event;

/** Posted when the document-reading page asks to open the file cloud. */
public class FileCloudEvent {
}
