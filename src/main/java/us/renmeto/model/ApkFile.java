/*
 * Holds a single file path, set once at construction and never changed.
 */
package us.renmeto.model;

/**
 * An APK on disk.
 */
public class ApkFile {
	private final String path;

	public ApkFile(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
