/*
 * Empty model class with no fields or methods.
 */
package app.file.model;

public class FolderRecord {
}
