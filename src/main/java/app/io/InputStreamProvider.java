/*
 * Declares a single-method contract that turns a path string into an InputStream.
 */
package app.io;

import java.io.InputStream;

public interface InputStreamProvider {

    InputStream openStream(String path);
}
