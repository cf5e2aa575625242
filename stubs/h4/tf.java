// Stand-in for an ad-SDK internal extractor.
package h4;

public final class tf implements ne {
}
