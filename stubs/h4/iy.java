// Stand-in for an ad-SDK internal exception base.
package h4;

public class iy extends RuntimeException {
}
