/*
 * Supplies a directory File; AppStorageDirProvider returns the app-private LocalStorage directory.
 */
package app.storage;

import java.io.File;

public interface StorageDirProvider {
    File provide();
}
