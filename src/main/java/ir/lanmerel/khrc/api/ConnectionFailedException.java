package ir.lanmerel.khrc.api;

/**
 * Handed to a RequestListener instead of sending a request while the device is offline.
 */
public class ConnectionFailedException extends Exception {
    public ConnectionFailedException() {
        super("No network connection");
    }
}
