// Stand-in for an ad-SDK internal empty result.
package b6;

public final class BlankResult {
}
