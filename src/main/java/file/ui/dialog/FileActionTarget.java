/*
 * Empty marker type; the click listeners here cast it to FolderFileEntry.
 */
package file.ui.dialog;

public interface FileActionTarget {
}
