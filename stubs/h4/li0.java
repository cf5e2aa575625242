// Stand-in for an ad-SDK internal helper object.
package h4;

public final class li0 {
}
