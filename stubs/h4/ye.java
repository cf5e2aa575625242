// Stand-in for an ad-SDK internal extractor.
package h4;

public final class ye implements ne {
}
