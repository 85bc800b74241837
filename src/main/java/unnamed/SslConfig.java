/*
 * Holds one mutable stream field that the caller fills before handing the object on.
 */
package unnamed;

import java.io.InputStream;

/**
 * What PinnedSocketFactory needs to build its TLS context: the broker's CA certificate (PEM or DER).
 */
public final class SslConfig {
    public InputStream certificateStream;
}
