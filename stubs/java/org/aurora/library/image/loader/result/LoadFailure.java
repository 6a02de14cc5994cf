// Stand-in for org.aurora.library.image.loader.result.LoadFailure (outside library image loader): why
// an image did not load.
package org.aurora.library.image.loader.result;

public class LoadFailure {

    private final Throwable cause;

    public LoadFailure(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
