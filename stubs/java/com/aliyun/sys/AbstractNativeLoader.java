// Stand-in for the Aliyun short-video SDK's AbstractNativeLoader (library not served here): loading a subclass loads
// the native library behind its native methods (the stand-in library built from stubs/native, "qu_native").
package com.aliyun.sys;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public abstract class AbstractNativeLoader {
    static {
        // A library loads into one class loader only, and each Robolectric sandbox has its own: each loads its own copy
        // of the library that java.library.path names.
        String name = System.mapLibraryName("qu_native");
        File found = null;
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            if (new File(dir, name).isFile()) {
                found = new File(dir, name);
                break;
            }
        }
        if (found == null) {
            System.loadLibrary("qu_native");
        } else {
            try {
                File copy = File.createTempFile("qu_native", name);
                copy.deleteOnExit();
                Files.copy(found.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.load(copy.getAbsolutePath());
            } catch (IOException e) {
                throw new UnsatisfiedLinkError(e.toString());
            }
        }
    }
}
