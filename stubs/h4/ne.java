// Stand-in for an ad-SDK internal type: an extractor.
package h4;

public interface ne {
}
